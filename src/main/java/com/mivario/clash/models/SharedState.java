package com.mivario.clash.models;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;

/**
 * The state the screens share with the app (stored by them as JSON under "flutter.sharedState").
 * The Android side keeps it whole, each field as the JSON the screens sent, and reads none of them.
 */
public final class SharedState extends LinkedHashMap<String, JsonElement> {
}
