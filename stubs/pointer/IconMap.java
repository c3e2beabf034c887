package pointer;

import java.util.HashMap;

/** Stand-in for the Flutter mouse-cursor table (not served): cursor names to system icon types. */
public final class IconMap extends HashMap<String, Integer> {
    public IconMap(int capacity) {
        super(capacity);
    }
}
