package v9;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;

/** Forwards to kotlin-stdlib's MapsKt. */
public final class w_2 {
    private w_2() {
    }

    public static MapBuilder a() {
        return (MapBuilder) MapsKt.createMapBuilder();
    }

    public static Map d(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
