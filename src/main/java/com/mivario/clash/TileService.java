package com.mivario.clash;

import app.camera.coroutines.CameraCoroutine;
import common.Actions;
import common.ContextUtil;
import concurrency.DeviceAuthority;

import android.content.Intent;
import android.os.Build;

import scheduling.TaskDispatcher;

import concurrency.BaseContext;
import concurrency.MainDispatchers;

import state.Action;

import scope.ScopeHandle;
import scope.ScopeList;

public final class TileService extends android.service.quicksettings.TileService {
    public ScopeHandle scope;
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onClick() {
        super.onClick();
        Intent intent = Actions.intentOf(Action.TOGGLE);
        // API 34 and later are given the wrapped intent instead of the plain one.
        if (Build.VERSION.SDK_INT >= 34) {
            startActivityAndCollapse(Actions.wrapIntent(intent));
        } else {
            startActivityAndCollapse(intent);
        }
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();
        // Cancel the scope from an earlier listening period so only one coroutine runs per tile.
        ScopeHandle oldScope = this.scope;
        if (oldScope != null) {
            DeviceAuthority.cancel(oldScope);
        }
        BaseContext baseContext = DeviceAuthority.baseContext();
        TaskDispatcher dispatcher = MainDispatchers.MAIN;
        // The new scope runs on the dispatcher from ScopeList.INSTANCE.
        ScopeHandle newScope = DeviceAuthority.scope(ContextUtil.plus(baseContext, ScopeList.INSTANCE.dispatcher));
        DeviceAuthority.launch(newScope, null, null, new CameraCoroutine(this, null, 8), 3);
        // Stored after launch; onStopListening cancels it.
        this.scope = newScope;
    }

    @Override
    public final void onStopListening() {
        ScopeHandle scopeHandle = this.scope;
        if (scopeHandle != null) {
            DeviceAuthority.cancel(scopeHandle);
        }
        // Cleared so the next onStartListening has nothing stale to cancel.
        this.scope = null;
        super.onStopListening();
    }
}
