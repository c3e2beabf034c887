/*
 * Checks that DisplayCornerUtils.getRoundedCornerInfo gives null for a display without rounded
 * corners and a RoundedCornerInfo once a top-left corner exists. The corner is set by reflection
 * on the display info map held behind DisplayManagerGlobal, and the local caches are then
 * invalidated so the same Display object reads the new info.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.DisplayManagerGlobal;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.RoundedCorner;
import android.view.RoundedCorners;

import display.RoundedCornerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DisplayCornerUtilsTest {
    @Test
    public void aRoundedCornerIsDescribedAndAMissingOneGivesNull() throws Exception {
        Display display = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
        assertNull(DisplayCornerUtils.getRoundedCornerInfo(display, RoundedCorner.POSITION_TOP_LEFT));

        // The display manager stand-in of Robolectric keeps the display's info; give it a corner.
        Object manager = ReflectionHelpers.getField(DisplayManagerGlobal.getInstance(), "mDm");
        // mDm is a dynamic proxy; its handler's fields are scanned for the object whose class name
        // ends in DisplayManagerProxyDelegate, which holds the displayInfos map.
        Object handler = java.lang.reflect.Proxy.getInvocationHandler(manager);
        Object delegate = null;
        for (java.lang.reflect.Field field : handler.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(handler);
            if (value != null && value.getClass().getName().endsWith("DisplayManagerProxyDelegate")) delegate = value;
        }
        java.util.Map<Integer, DisplayInfo> infos = ReflectionHelpers.getField(delegate, "displayInfos");
        infos.get(Display.DEFAULT_DISPLAY).roundedCorners = new RoundedCorners(new RoundedCorner(RoundedCorner.POSITION_TOP_LEFT, 24, 24, 24), null, null, null);
        // Without invalidating, the display could keep answering from cached info without the
        // corner.
        DisplayManagerGlobal.invalidateLocalDisplayInfoCaches();
        // Position 0 is POSITION_TOP_LEFT, and radius 24 with center (24, 24) are the values given
        // to RoundedCorner.
        assertEquals(new RoundedCornerInfo(0, 24, new Point(24, 24)), DisplayCornerUtils.getRoundedCornerInfo(display, RoundedCorner.POSITION_TOP_LEFT));
    }
}
