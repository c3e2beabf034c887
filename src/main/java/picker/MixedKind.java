package picker;

/** The mixed media kind of the photo picker. */
public final class MixedKind implements MediaKind {
    public static final MixedKind INSTANCE = new MixedKind();

    private MixedKind() {
    }
}
