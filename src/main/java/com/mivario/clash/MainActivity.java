/*
 * Shares one Engine across MainActivity instances through the registry in AuthManager.cache.
 * Attaching reuses the registry's engine unless it is missing or destroyed, and adds the activity
 * to the registry's host set. On destroy, an activity whose engine is still the registry's removes
 * itself from that set. When the set becomes empty, the restarting flag records whether the
 * destroy came from a configuration change, and the next attach clears that flag again.
 */
package com.mivario.clash;

import android.os.Handler;
import android.os.Looper;

import app.auth.AuthManager;

import registry.EngineRegistry;

import app.camera.MainThreadTask;

import java.util.LinkedHashSet;
import java.util.Set;

import base.BaseActivity;

import engines.Engine;

public final class MainActivity extends BaseActivity {
    /**
     * Reuses the cached engine, or makes one and registers the app's plugins on it; this activity
     * becomes one of its hosts, and the engine outlives it.
     */
    @Override
    public final Engine provideFlutterEngine(android.content.Context context) {
        EngineRegistry registry = AuthManager.cache;
        Engine engine = registry.attachedEngine;
        if (engine == null || engine.isDestroyed()) {
            engine = new Engine(context);
            engine.add(new app.auth.SecureSessionPlugin());
            engine.add(new app.auth.UpdatePlugin());
            engine.add(new app.flow.PreferencesPlugin());
            engine.add(new bridge.EventPlugin());
            engine.add(new app.plugins.AppPlugin());
            registry.attachedEngine = engine;
        }
        // hosts is a set, so attaching the same activity twice counts it once.
        registry.hosts.add(this);
        registry.restarting = false;
        AuthManager.logDebug("[XTD-ENGINE] event=attach engine=" + System.identityHashCode(engine) + " hosts=" + registry.hosts.size());
        return engine;
    }

    @Override
    public final void onDestroy() {
        Engine engine = this.engineHolder.engine;
        if (engine != null) {
            AuthManager manager = AuthManager.instance;
            boolean changingConfigurations = isChangingConfigurations();
            EngineRegistry registry = AuthManager.cache;
            // An activity holding an older engine leaves the registry untouched.
            if (registry.attachedEngine == engine) {
                registry.getClass();
                Set<Object> hosts = registry.hosts;
                if (hosts.remove(this)) {
                    if (hosts.isEmpty()) {
                        registry.restarting = changingConfigurations;
                    }
                }
                AuthManager.logDebug("[XTD-ENGINE] event=detach engine=" + System.identityHashCode(engine) + " hosts=" + hosts.size());
                // Posted to the main looper, so the task runs only after this onDestroy, including
                // super.onDestroy, has returned.
                new Handler(Looper.getMainLooper()).post(new MainThreadTask(6));
            }
        }
        super.onDestroy();
    }
}
