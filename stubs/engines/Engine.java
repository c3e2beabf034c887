package engines;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import a2.BinaryMessenger;

/**
 * Stand-in for the Flutter embedding (not served): FlutterEngine. It holds the messenger and the plugin registry (d, its map c); plugins
 * added are attached to the engine, and to the activity while one is attached; destroy detaches them.
 */
public final class Engine {
    /** Stand-in for the Flutter embedding (not served): the engine's plugin registry; c maps a plugin class to the plugin. */
    public static final class Plugins {
        public final Map<Class<?>, Object> c = new LinkedHashMap<>();
    }

    public final Plugins d = new Plugins();
    public final BinaryMessenger messenger = new BinaryMessenger();
    private final e9.a_2 binding;
    private Activity activity;
    private boolean destroyed;

    public Engine(Context context) {
        binding = new e9.a_2(context.getApplicationContext(), messenger);
    }

    public void add(e9.b_2 plugin) {
        d.c.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(binding);
        if (activity != null && plugin instanceof f9.a_2) {
            ((f9.a_2) plugin).onAttachedToActivity(new y8.d_2(activity));
        }
    }

    public void attachToActivity(Activity host) {
        boolean reattach = activity == null && wasConfigChange;
        activity = host;
        for (Object plugin : new ArrayList<>(d.c.values())) {
            if (plugin instanceof f9.a_2) {
                if (reattach) {
                    ((f9.a_2) plugin).onReattachedToActivityForConfigChanges(new y8.d_2(host));
                } else {
                    ((f9.a_2) plugin).onAttachedToActivity(new y8.d_2(host));
                }
            }
        }
        wasConfigChange = false;
    }

    private boolean wasConfigChange;

    public void detachFromActivity(boolean forConfigChange) {
        if (activity == null) {
            return;
        }
        activity = null;
        wasConfigChange = forConfigChange;
        for (Object plugin : new ArrayList<>(d.c.values())) {
            if (plugin instanceof f9.a_2) {
                if (forConfigChange) {
                    ((f9.a_2) plugin).onDetachedFromActivityForConfigChanges();
                } else {
                    ((f9.a_2) plugin).onDetachedFromActivity();
                }
            }
        }
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        detachFromActivity(false);
        for (Object plugin : new ArrayList<>(d.c.values())) {
            ((e9.b_2) plugin).onDetachedFromEngine(binding);
        }
        d.c.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
