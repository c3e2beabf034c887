/*
 * Bound service whose binder and controller are created with the instance. start launches the
 * controller and, if that throws, stops the service and rethrows. stop always reaches stopSelf
 * even when shutdown fails, and onDestroy calls shutdown too, so shutdown can run a second time
 * once the service is destroyed.
 */
package com.mivario.clash.service;

import control.ServiceController;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mivario.clash.core.Core;

import binding.ServiceBinder;
import binding.ServiceLifecycle;

public final class ProxyService extends Service implements ServiceLifecycle {
    public final ServiceController controller = new ServiceController(this);
    public final ServiceBinder binder = new ServiceBinder(this);

    @Override
    public final IBinder onBind(Intent intent) {
        intent.getClass();
        return this.binder;
    }

    public final void onDestroy() {
        try {
            ServiceController controller = this.controller;
            controller.shutdown();
        } finally {
            super.onDestroy();
        }
    }

    public final void onLowMemory() {
        // Asks the core to collect garbage before the framework's own low-memory handling runs.
        Core.INSTANCE.forceGC();
        super.onLowMemory();
    }

    @Override
    public final void start() {
        try {
            ServiceController controller = this.controller;
            controller.launch();
        } catch (Exception e) {
            stop();
            throw e;
        }
    }

    @Override
    public final void stop() {
        try {
            ServiceController controller = this.controller;
            controller.shutdown();
        } finally {
            stopSelf();
        }
    }
}
