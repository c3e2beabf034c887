/*
 * Flow collector that writes each emitted ServiceState into the shared AuthManager.cache registry
 * and then posts a MainThreadTask to the main looper. Every state other than STOPPED counts as
 * active.
 */
package app.auth;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import registry.EngineRegistry;
import app.camera.MainThreadTask;
import kotlin.Unit;

public final class ForegroundStateCallback implements FlowCollector {
    public static final ForegroundStateCallback INSTANCE = new ForegroundStateCallback();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ServiceState serviceState = (ServiceState) obj;
        EngineRegistry state = AuthManager.cache;
        boolean active = serviceState != ServiceState.STOPPED;
        // Only a change from running to not running clears armed; a repeated STOPPED or a change
        // to active leaves armed as it is.
        if (state.running && !active) {
            state.armed = false;
        }
        state.running = active;
        AuthManager manager = AuthManager.instance;
        // Posting through a Handler on the main looper makes the task run on the main thread,
        // whatever thread emit is called on.
        new Handler(Looper.getMainLooper()).post(new MainThreadTask(6));
        return Unit.INSTANCE;
    }
}
