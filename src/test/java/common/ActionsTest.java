/*
 * Checks that the names Actions builds resolve, through the manifest, to the components meant to
 * handle them. Every Action reaches QuickActionActivity and every VpnEvent reaches
 * ServiceBroadcastReceiver. The intent for TOGGLE is explicit and can be started from outside an
 * activity.
 */
package common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import state.Action;
import state.VpnEvent;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    @Test
    public void everyActionAndEventReachesTheComponentTheManifestDeclaresForIt() {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        for (Action action : Action.values()) {
            // CATEGORY_DEFAULT is added because implicit activity intents match only filters that
            // declare it. The enum name is the assertion message, so a failure names the action.
            List<ResolveInfo> found = manager.queryIntentActivities(new Intent(Actions.actionName(action)).addCategory(Intent.CATEGORY_DEFAULT), 0);
            assertEquals(action.name(), "com.mivario.clash.QuickActionActivity", found.get(0).activityInfo.name);
        }
        for (VpnEvent event : VpnEvent.values()) {
            // The receiver query is limited to the app's package, which is how the events are
            // sent.
            Intent intent = new Intent(Actions.eventName(event)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            assertEquals(event.name(), "com.mivario.clash.ServiceBroadcastReceiver", manager.queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
        }
        Intent toggle = Actions.intentOf(Action.TOGGLE);
        assertEquals("com.mivario.clash.QuickActionActivity", toggle.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required when the intent is started from a non-activity
        // context, such as a tile or a service.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, toggle.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
