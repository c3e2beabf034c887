package com.mivario.clash.models;

/**
 * The state the screens share with the app (stored by them as JSON under "flutter.sharedState").
 * The Android side keeps it whole and reads none of its fields.
 */
public final class SharedState {
}
