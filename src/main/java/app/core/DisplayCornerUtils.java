/*
 * Reads one rounded corner of a display and copies its position, radius and centre into a
 * RoundedCornerInfo, returning null when the corner cannot be read.
 */
package app.core;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.RoundedCorner;

import display.RoundedCornerInfo;
import errors.Reports;
import util.Helpers;

public abstract class DisplayCornerUtils {
    public static RoundedCornerInfo getRoundedCornerInfo(Display display, int position) {
        // Display.getRoundedCorner exists only from API 31, so older devices get null without
        // calling it.
        if (Build.VERSION.SDK_INT < 31) {
            return null;
        }
        RoundedCorner corner = display.getRoundedCorner(position);
        if (corner == null) {
            return null;
        }
        int cornerPosition = corner.getPosition();
        int shortEdge;
        // Positions 0 to 3 pass through unchanged; any other value is reported as invalid and
        // yields null.
        if (cornerPosition != 0) {
            if (cornerPosition != 1) {
                if (cornerPosition != 2) {
                    if (cornerPosition != 3) {
                        Reports.invalidArgument(Helpers.prefixed(cornerPosition, "Invalid position: "));
                        return null;
                    }
                    shortEdge = 3;
                } else {
                    shortEdge = 2;
                }
            } else {
                shortEdge = 1;
            }
        } else {
            shortEdge = 0;
        }
        int radius = corner.getRadius();
        Point center = corner.getCenter();
        return new RoundedCornerInfo(shortEdge, radius, center);
    }
}
