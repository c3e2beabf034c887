/*
 * Function reference that builds the device binding on each call, passing the captured context,
 * source id and helper to DeviceAuthority.buildBinding.
 */
package app.auth;

import android.content.Context;

import app.device.DeviceHelper;

public final class DevicePermitSourceReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final String sourceId;
    public final DeviceHelper crypto;

    public DevicePermitSourceReference(Context context, String sourceId, DeviceHelper crypto) {
        // The arity 0, name and signature passed to the superclass describe the referenced
        // function for Kotlin reflection and toString; they do not change what invoke does.
        super(0, kotlin.jvm.internal.Intrinsics.Kotlin.class, "source", "gate$source(Landroid/content/Context;Ljava/lang/String;Lcom/mivario/clash/AndroidXtdDeviceAuthorization$DeviceCrypto;)Lcom/mivario/clash/DevicePermitContext;", 0);
        this.context = context;
        this.sourceId = sourceId;
        this.crypto = crypto;
    }

    @Override
    public final Object invoke() {
        String sourceId = this.sourceId;
        DeviceHelper crypto = this.crypto;
        return DeviceAuthority.buildBinding(context, sourceId, crypto);
    }
}
