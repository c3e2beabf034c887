package com.mivario.clash;

import android.os.Handler;
import android.os.Looper;

import app.auth.AuthManager;

import registry.EngineRegistry;

import runnables.DetachTask;

import java.util.LinkedHashSet;
import java.util.Set;

import base.BaseActivity;

import engines.Engine;

public final class MainActivity extends BaseActivity {
    @Override
    public final void onDestroy() {
        Engine engine = this.engineHolder.engine;
        if (engine != null) {
            AuthManager manager = AuthManager.instance;
            boolean changingConfigurations = isChangingConfigurations();
            EngineRegistry registry = AuthManager.cache;
            // Only detach when the registry's attached engine is this activity's engine.
            if (registry.attachedEngine == engine) {
                registry.getClass();
                Set<Object> hosts = registry.hosts;
                if (hosts.remove(this)) {
                    if (hosts.isEmpty()) {
                        // The flag is set only when the last host leaves, recording whether a
                        // configuration change caused it.
                        registry.restarting = changingConfigurations;
                    }
                }
                AuthManager.logDebug("[XTD-ENGINE] event=detach engine=" + System.identityHashCode(engine) + " hosts=" + hosts.size());
                // Posted to the main looper, so the detach runs after this onDestroy returns.
                new Handler(Looper.getMainLooper()).post(new DetachTask(6));
            }
        }
        super.onDestroy();
    }
}
