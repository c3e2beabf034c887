/*
 * A TextView subclass created from code through its Context constructor.
 */
package widget;

import android.content.Context;
import android.widget.TextView;

/** The app's text view. */
public class AppTextView extends TextView {
    public AppTextView(Context context) {
        super(context);
    }
}
