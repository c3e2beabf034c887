package h0;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a CameraX camera2-pipe integration type (not served), with the members the camera bodies merged into the tree call: collects session configs (a), tells whether they combine (c) and builds the combination (b). */
public final class c2_2 {
    private final List<d2_2> configs = new ArrayList<>();

    public void a(Object config) {
        if (config instanceof d2_2) {
            configs.add((d2_2) config);
        }
    }

    public boolean c() {
        return !configs.isEmpty();
    }

    /** The combination: the first capture config, and the widest frame-rate range. */
    public Built b() {
        Range<Integer> range = new Range<>(0, 0);
        s0_2 capture = null;
        for (d2_2 config : configs) {
            if (capture == null) capture = config.g;
            if (config.frameRate != null) range = range.extend(config.frameRate);
        }
        return new Built(new d2_2(capture, range));
    }

    /** A built combination; g gives its frame-rate range through a(). */
    public static final class Built {
        public final Rates g;
        public final d2_2 config;

        Built(d2_2 config) {
            this.config = config;
            this.g = new Rates(config.frameRate);
        }
    }

    /** The frame-rate range of a combination. */
    public static final class Rates {
        private final Range<Integer> range;

        Rates(Range<Integer> range) {
            this.range = range;
        }

        public Range<Integer> a() {
            return range;
        }
    }
}
