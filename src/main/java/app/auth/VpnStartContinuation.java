/*
 * Suspension frame for VpnController.startVpn. Resuming stores the value, sets label's sign bit
 * and calls startVpn again with a null first argument and this frame. options, scope, intent and
 * service are public slots that this class never fills itself.
 */
package app.auth;

import android.content.Intent;

import com.mivario.clash.service.models.VpnOptions;

public final class VpnStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public VpnOptions options;
    public kotlinx.coroutines.sync.Mutex scope;
    public Intent intent;
    public CredentialRepository service;
    public Object result;
    public int label;
    public final VpnController owner;

    public VpnStartContinuation(VpnController controller, kotlin.coroutines.Continuation cVar) {
        super(cVar);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return this.owner.startVpn(null, this);
    }
}
