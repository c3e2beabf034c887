package views;

import android.content.Context;
import android.view.View;

import pointer.PointerView;

/** Stand-in for the Flutter view (not served): an Android view that shows the mouse cursor. */
public class ViewBase extends View implements PointerView {
    public ViewBase(Context context) {
        super(context);
    }
}
