package app.auth;

import android.content.Intent;

import com.mivario.clash.service.models.VpnOptions;

/**
 * Frame that re-enters VpnController.startVpn on resume; options, scope, intent and service keep
 * their values across suspensions.
 */
public final class VpnStartContinuation extends z9.c_2 {
    public VpnOptions options;
    public cb.d_2 scope;
    public Intent intent;
    public CredentialRepository service;
    public Object result;
    public int label;
    public final VpnController owner;

    public VpnStartContinuation(VpnController controller, z9.c_2 cVar) {
        super(cVar);
        this.owner = controller;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return this.owner.startVpn(null, this);
    }
}
