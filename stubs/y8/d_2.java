package y8;

import android.app.Activity;

/** Stand-in for the Flutter embedding (not served): the engine's ActivityPluginBinding; a is the activity. */
public final class d_2 implements f9.b_2 {
    public final Activity a;

    public d_2(Activity activity) {
        this.a = activity;
    }
}
