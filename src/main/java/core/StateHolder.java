package core;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.mivario.clash.models.SharedState;

import state.AppHolder;

/** The shared state the screens last handed over; refresh stores it where the app reads it back. */
public final class StateHolder {
    public SharedState sharedState;

    public void refresh() {
        AppHolder.application().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("flutter.sharedState", sharedState == null ? null : new GsonBuilder().serializeNulls().create().toJson(sharedState)).apply();
    }
}
