package start;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.service.quicksettings.IQSService;
import android.service.quicksettings.Tile;

import java.lang.reflect.Proxy;

/** The system UI's side of a quick-settings tile, as the host gives it: the tile, and starting the tile's activity. */
public final class QsHost {
    public final Tile tile = new Tile();

    /** The bind intent that hands this host to a TileService. */
    public Intent bindIntent(Intent intent) {
        IQSService service = (IQSService) Proxy.newProxyInstance(IQSService.class.getClassLoader(), new Class<?>[]{IQSService.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getTile":
                    return tile;
                case "startActivity":
                    ((PendingIntent) args[1]).send();
                    return null;
                case "isLocked":
                case "isSecure":
                    return false;
                default:
                    return null;
            }
        });
        Bundle extras = new Bundle();
        extras.putBinder("service", new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return service;
            }
        });
        extras.putBinder("token", new Binder());
        return intent.putExtras(extras);
    }
}
