package core;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import binding.ServiceBinder;

import kotlin.jvm.functions.Function1;

/**
 * A connection to a bound service: the intent it binds, whether the bind was accepted, and the
 * callback that is handed the service's lifecycle while it is connected, and null otherwise.
 */
public final class ServiceConnector implements ServiceConnection {
    public final Intent intent;
    public final Function1<Object, Object> callback;
    public boolean bound;

    public ServiceConnector(Intent intent, Function1<Object, Object> callback) {
        this.intent = intent;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        callback.invoke(service instanceof ServiceBinder ? ((ServiceBinder) service).service : null);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        callback.invoke(null);
    }
}
