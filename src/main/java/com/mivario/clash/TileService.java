/*
 * Quick Settings tile that, when tapped, opens the toggle action intent and collapses the panel,
 * and while the tile is listening runs a CameraCoroutine in a scope of its own. Each
 * onStartListening replaces the scope after cancelling any earlier one, and onStopListening
 * cancels it and clears the field, so the coroutine's life follows the listening window.
 */
package com.mivario.clash;

import app.camera.coroutines.CameraCoroutine;
import common.Actions;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;

import android.content.Intent;
import android.os.Build;

import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;

import state.Action;

import kotlinx.coroutines.CoroutineScope;

public final class TileService extends android.service.quicksettings.TileService {
    public CoroutineScope scope;
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onClick() {
        super.onClick();
        Intent intent = Actions.intentOf(Action.TOGGLE);
        if (Build.VERSION.SDK_INT >= 34) {
            startActivityAndCollapse(Actions.wrapIntent(intent));
        } else {
            startActivityAndCollapse(intent);
        }
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();
        CoroutineScope oldScope = this.scope;
        if (oldScope != null) {
            // Cancelling first stops the earlier coroutine if onStartListening runs twice without
            // an onStopListening in between.
            CoroutineScopeKt.cancel(oldScope, null);
        }
        // A SupervisorJob keeps a failing child from cancelling the scope's other children.
        CompletableJob baseContext = SupervisorKt.SupervisorJob(null);
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // The new scope runs on the main dispatcher.
        CoroutineScope newScope = CoroutineScopeKt.CoroutineScope(baseContext.plus(dispatcher));
        BuildersKt.launch(newScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new CameraCoroutine(this, null, 8));
        this.scope = newScope;
    }

    @Override
    public final void onStopListening() {
        CoroutineScope scopeHandle = this.scope;
        if (scopeHandle != null) {
            CoroutineScopeKt.cancel(scopeHandle, null);
        }
        // Cleared so the next onStartListening finds nothing to cancel.
        this.scope = null;
        super.onStopListening();
    }
}
