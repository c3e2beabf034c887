/*
 * Holds one rounded display corner as plain values, with equality and hashing by value so that
 * equal corners compare and hash alike.
 */
package display;

import android.graphics.Point;

import java.util.Objects;

/** A display's rounded corner: its position (0 to 3), radius and centre. */
public final class RoundedCornerInfo {
    public final int position;
    public final int radius;
    public final Point center;

    public RoundedCornerInfo(int position, int radius, Point center) {
        this.position = position;
        this.radius = radius;
        this.center = center;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RoundedCornerInfo)) return false;
        RoundedCornerInfo that = (RoundedCornerInfo) other;
        // Corners are equal when position, radius and centre all match. A null centre matches only
        // another null centre.
        return position == that.position && radius == that.radius && Objects.equals(center, that.center);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hash(position, radius, center);
    }
}
