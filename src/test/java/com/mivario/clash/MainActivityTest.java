/*
 * Follows one MainActivity through setup, a recreate and its final destroy. Setup attaches the
 * activity's engine to AuthManager's cache, and the update channel answers on it. A configuration
 * change keeps the same engine alive for the new activity. Destroying the last host destroys the
 * engine and detaches it from the cache, after which calls on it are no longer handled.
 */
package com.mivario.clash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.auth.AuthManager;
import engines.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.ChannelCall;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void theEngineAnswersTheScreensAndOutlivesAConfigurationChangeButNotTheLastHost() throws Exception {
        // The cache lives as long as the process; start from no host and no engine.
        AuthManager.cache.hosts.clear();
        AuthManager.cache.attachedEngine = null;
        // setup() runs the create-through-resume steps, which is when the engine is built and
        // attached to the cache.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Engine engine = controller.get().engineHolder.engine;
        assertSame(engine, AuthManager.cache.attachedEngine);
        assertEquals("not implemented", ChannelCall.send(engine, "xyz.xintiandi.xtd/update", "nosuch", null));
        // ChannelCall replies start with "success ", so only the end of the returned path is
        // checked.
        assertTrue(ChannelCall.send(engine, "xyz.xintiandi.xtd/update", "downloadPath", null).endsWith("xtd_updates/candidate.apk"));

        // recreate() destroys and rebuilds the activity as a configuration change does. Idling
        // runs any posted teardown before the engine is checked.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine.isDestroyed());
        assertSame(engine, controller.get().engineHolder.engine);

        // Tearing down the only host in order, with pause, stop and destroy, is what ends the
        // engine's life.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.isDestroyed());
        assertNull(AuthManager.cache.attachedEngine);
        // A destroyed engine answers every method, including one it answered earlier, as not
        // implemented.
        assertEquals("not implemented", ChannelCall.send(engine, "xyz.xintiandi.xtd/update", "downloadPath", null));
    }
}
