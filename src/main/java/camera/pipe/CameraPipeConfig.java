/*
 * Value object bundling what a CameraPipe is built from: the application context, the thread
 * settings, the interop settings, and metadata config, backend config and flags that the
 * constructor creates itself. equals compares all six fields, hashCode folds them with the
 * multiply-by-31 scheme, and toString also lists imageSources and platformApiCompat.
 */
package camera.pipe;

import android.content.Context;

import app.bridge.ObjectAdapter;
import app.core.CameraMetadataConfig;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPipeConfig {
    public final Context appContext;
    public final ThreadConfig threadConfig;
    public final CameraMetadataConfig cameraMetadataConfig;
    public final ObjectAdapter cameraBackendConfig;
    public final CameraInteropConfig cameraInteropConfig;
    public final CameraFlags flags;

    public CameraPipeConfig(Context context, ThreadConfig threadConfig, CameraInteropConfig cameraInteropConfig) {
        // Each config builds its own metadata, backend and flags objects, so two configs made from
        // the same inputs are equal only if these types compare by value.
        CameraMetadataConfig cameraMetadataConfig = new CameraMetadataConfig(27);
        ObjectAdapter cameraBackendConfig = new ObjectAdapter(25);
        CameraFlags flags = new CameraFlags();
        this.appContext = context;
        this.threadConfig = threadConfig;
        this.cameraMetadataConfig = cameraMetadataConfig;
        this.cameraBackendConfig = cameraBackendConfig;
        this.cameraInteropConfig = cameraInteropConfig;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraPipeConfig)) {
            return false;
        }
        CameraPipeConfig cameraPipeConfig = (CameraPipeConfig) obj;
        if (!Intrinsics.areEqual(this.appContext, cameraPipeConfig.appContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.threadConfig, cameraPipeConfig.threadConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraMetadataConfig, cameraPipeConfig.cameraMetadataConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraBackendConfig, cameraPipeConfig.cameraBackendConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraInteropConfig, cameraPipeConfig.cameraInteropConfig)) {
            return false;
        }
        // flags is the last field compared, and equality needs all six fields to match.
        if (Intrinsics.areEqual(this.flags, cameraPipeConfig.flags)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in declaration order, and the total is multiplied by 31 after each
        // one.
        int hashCode = this.appContext.hashCode() * 31;
        int withThread = (this.threadConfig.hashCode() + hashCode) * 31;
        int withMetadata = (this.cameraMetadataConfig.hashCode() + withThread) * 31;
        int withBackend = (this.cameraBackendConfig.hashCode() + withMetadata) * 31;
        // imageSources and platformApiCompat are always null and add nothing but their multipliers
        int withInterop = (this.cameraInteropConfig.hashCode() + withBackend) * 961;
        CameraFlags cameraFlags = this.flags;
        cameraFlags.getClass();
        // The flags object adds only the fixed Boolean.hashCode(false), which is 1237; if every
        // other part hashed to 0, the result would be 1237 * 31 = 38347.
        return (Boolean.hashCode(false) + withInterop) * 31;
    }

    @Override
    public final String toString() {
        // imageSources and platformApiCompat always print as null.
        return "Config(appContext=" + this.appContext + ", threadConfig=" + this.threadConfig + ", cameraMetadataConfig=" + this.cameraMetadataConfig + ", cameraBackendConfig=" + this.cameraBackendConfig + ", cameraInteropConfig=" + this.cameraInteropConfig + ", imageSources=" + ((Object) null) + ", flags=" + this.flags + ", platformApiCompat=" + ((Object) null) + ')';
    }
}
