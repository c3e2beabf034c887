package com.google.android.gms.measurement.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services measurement's AppMeasurementSdk (not served): keeps its event listeners. */
public final class AppMeasurementSdk {
    public final List<Object> listeners = new ArrayList<>();

    public void a(Object listener) {
        listeners.add(listener);
    }
}
