package control;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Build;

import app.auth.CommandRunner;

import kotlin.ResultKt;

import xyz.xintiandi.xtd.R;

/**
 * Runs the core in proxy mode for a service: launch puts the service in the foreground and starts
 * the core's listener; shutdown stops the listener and leaves the foreground, and does nothing when
 * nothing runs, so it is safe to call twice.
 */
public final class ServiceController {
    private static final String CHANNEL_ID = "proxy";
    private static final int NOTIFICATION_ID = 1;

    public final Service service;
    private boolean running;

    public ServiceController(Service service) {
        this.service = service;
    }

    public synchronized void launch() {
        if (running) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = service.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        service.startForeground(NOTIFICATION_ID, builder.setSmallIcon(R.drawable.ic_service).setContentTitle(service.getString(R.string.app_name)).setOngoing(true).build());
        running = true;
        // The reply is a Result's unboxed value: the JSON string, or a failure that is rethrown.
        Object reply = CommandRunner.INSTANCE.runCommand("{\"method\":\"startListener\"}");
        ResultKt.throwOnFailure(reply);
        if (!((String) reply).contains("\"result\":true")) {
            throw new IllegalStateException("startListener failed: " + reply);
        }
    }

    public synchronized void shutdown() {
        if (!running) {
            return;
        }
        running = false;
        try {
            CommandRunner.INSTANCE.runCommand("{\"method\":\"stopListener\"}");
        } finally {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
        }
    }
}
