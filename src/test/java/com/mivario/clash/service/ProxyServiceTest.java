/*
 * Binds a ProxyService and drives it through the lifecycle object inside the returned binder.
 * Starting runs the core's listener and puts the service in the foreground with a notification.
 * Stopping ends the listener and makes the service stop itself. A later onDestroy leaves the
 * listener stopped.
 */
package com.mivario.clash.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import binding.ServiceBinder;
import binding.ServiceLifecycle;

import com.mivario.clash.core.Core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProxyServiceTest {
    @Test
    public void startingTheBoundServiceRunsTheListenerInTheForegroundAndStoppingEndsBoth() {
        ProxyService service = Robolectric.buildService(ProxyService.class).create().get();
        // onBind returns a ServiceBinder, and its service field is the lifecycle the app uses to
        // start and stop the proxy.
        ServiceLifecycle lifecycle = ((ServiceBinder) service.onBind(new Intent())).service;

        lifecycle.start();
        assertTrue(Core.INSTANCE.getListenerRunning());
        // A foreground notification is posted as part of start.
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        lifecycle.stop();
        assertFalse(Core.INSTANCE.getListenerRunning());
        // stop both ends the listener and calls stopSelf on the service.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // onDestroy shuts down again; a second shutdown does nothing.
        service.onDestroy();
        assertFalse(Core.INSTANCE.getListenerRunning());
    }
}
