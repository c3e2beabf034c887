package mouse;

import pointer.IconMap;

/** Stand-in for the Flutter mouse-cursor channel's handler (not served): the view it sets icons on. */
public final class MethodCall {
    public static IconMap cursorIcons;

    public final Object value;

    public MethodCall(Object view) {
        this.value = view;
    }
}
