/*
 * Lets Java start a kotlin-stdlib map builder, to fill and then seal with build().
 */
package v9;


import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;

/** Forwards to kotlin-stdlib's MapsKt. */
public final class w_2 {
    private w_2() {
    }

    public static MapBuilder a() {
        return (MapBuilder) MapsKt.createMapBuilder();
    }
}
