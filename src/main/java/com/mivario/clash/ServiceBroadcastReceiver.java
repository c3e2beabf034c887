/*
 * onReceive keeps each broadcast alive with goAsync and hands the same PendingBroadcast wrapper to
 * two tasks. One is a TimeoutTask posted 9 seconds later; the other is a ClashTask coroutine
 * launched in AppHolder's scope with the action. handleVpnEvent turns the two VPN event names into
 * VpnController calls.
 */
package com.mivario.clash;

import app.auth.VpnController;
import app.camera.ClashTask;
import jobs.TimeoutTask;
import receiver.PendingBroadcast;
import common.Actions;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import kotlin.Unit;

import state.AppHolder;
import state.VpnEvent;

public final class ServiceBroadcastReceiver extends BroadcastReceiver {
    /**
     * One main-looper handler shared by every receiver instance for the delayed timeout tasks.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with no intent or no action return before goAsync, so they finish as ordinary
        // synchronous broadcasts.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // goAsync lets the broadcast outlive onReceive; its result must be finished later through
        // the wrapper.
        PendingResult pendingResult = goAsync();
        PendingBroadcast wrapper = new PendingBroadcast(pendingResult);
        TimeoutTask task = new TimeoutTask(17, wrapper, action);
        handler.postDelayed(task, 9000L);
        BuildersKt.launch(AppHolder.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ClashTask(this, action, task, wrapper, null, 4));
    }

    /**
     * Maps an event name to a VpnController call; unknown names return Unit.INSTANCE
     * straight away.
     */
    public static final Object handleVpnEvent(ServiceBroadcastReceiver receiver, String eventName, kotlin.coroutines.Continuation continuation) {
        if (eventName.equals(Actions.eventName(VpnEvent.VPN_START_REQUESTED))) {
            AppHolder holder = AppHolder.INSTANCE;
            holder.getClass();
            Log.d("FlClash", "System requested VPN service start");
            VpnController controller = VpnController.instance;
            // The controller's result is returned as is, so a suspended call passes the coroutine
            // suspension marker back to the caller.
            return controller.requestStart(continuation);
        } else if (eventName.equals(Actions.eventName(VpnEvent.VPN_REVOKED))) {
            AppHolder holder = AppHolder.INSTANCE;
            holder.getClass();
            Log.d("FlClash", "VPN permission revoked");
            VpnController controller = VpnController.instance;
            return controller.revoke(continuation);
        }
        return Unit.INSTANCE;
    }
}
