package lists;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Forwards to kotlin-stdlib's list functions. */
public final class ListOps {
    private ListOps() {
    }

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }
}
