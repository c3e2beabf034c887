package app.core;

import java.util.Objects;

/** Index checks of the read-only views. */
public final class IndexChecks {
    private IndexChecks() {
    }

    public static int checkIndex(int index, int size) {
        return Objects.checkIndex(index, size);
    }
}
