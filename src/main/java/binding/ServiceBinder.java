package binding;

import android.os.Binder;

/** The binder a bound service hands out; it gives the service to the binding side as its lifecycle. */
public final class ServiceBinder extends Binder {
    public final ServiceLifecycle service;

    public ServiceBinder(ServiceLifecycle service) {
        this.service = service;
    }
}
