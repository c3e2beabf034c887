package e9;

import android.content.Context;

import a2.BinaryMessenger;

/** Stand-in for the Flutter embedding (not served): FlutterPlugin.FlutterPluginBinding; a is the application context, c the messenger. */
public final class a_2 {
    public final Context a;
    public final BinaryMessenger c;

    public a_2(Context context, BinaryMessenger messenger) {
        this.a = context;
        this.c = messenger;
    }
}
