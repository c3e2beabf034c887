package common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import state.Action;
import state.AppHolder;
import state.VpnEvent;

/** The intent actions of the quick actions and the VPN events, as the manifest declares them. */
public final class Actions {
    private static final String QUICK_ACTIVITY = "com.mivario.clash.QuickActionActivity";

    private Actions() {
    }

    public static String actionName(Action action) {
        return AppHolder.application().getPackageName() + ".action." + action.name();
    }

    public static String eventName(VpnEvent event) {
        return AppHolder.application().getPackageName() + ".intent.action." + event.name();
    }

    /** The explicit intent that runs the action in the quick-action activity, in a new task. */
    public static Intent intentOf(Action action) {
        Context context = AppHolder.application();
        return new Intent(actionName(action)).setClassName(context, QUICK_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static PendingIntent wrapIntent(Intent intent) {
        return PendingIntent.getActivity(AppHolder.application(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
