package pointer;

import android.view.PointerIcon;

/** Stand-in for the Flutter view that shows the mouse cursor (not served). */
public interface PointerView {
    void setPointerIcon(PointerIcon icon);
}
