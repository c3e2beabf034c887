/*
 * Callback run when the device authority denies a permit, taking the denied permit context and a
 * reason string. It acts only if the denial matches the binding built now from the captured
 * context, source id and helper.
 */
package app.auth;

import android.content.Context;

import app.core.SessionStorage;
import app.device.DeviceHelper;

public final class AuthorityDeniedHandler implements kotlin.jvm.functions.Function2 {
    public final Context context;
    public final String sourceId;
    public final DeviceHelper crypto;

    public AuthorityDeniedHandler(Context context, String sourceId, DeviceHelper crypto) {
        this.context = context;
        this.sourceId = sourceId;
        this.crypto = crypto;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Context context = this.context;
        String sourceId = this.sourceId;
        DeviceHelper crypto = this.crypto;
        DevicePermitContext permitContext = (DevicePermitContext) obj;
        String reason = (String) obj2;
        // Holding DeviceAuthority.INSTANCE keeps the binding check and the cleanup together
        // against other code that locks the same object. A null reason throws once the check
        // passes.
        synchronized (DeviceAuthority.INSTANCE) {
            if (ia.l_2.a(DeviceAuthority.buildBinding(context, sourceId, crypto), permitContext)) {
                if (reason.equals("device_revoked")) {
                    SessionStorage.clearSessionData(context);
                }
                DeviceAuthority.logStopReason("authority_denied");
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
