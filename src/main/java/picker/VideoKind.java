package picker;

/** The video media kind of the photo picker. */
public final class VideoKind implements MediaKind {
    public static final VideoKind INSTANCE = new VideoKind();

    private VideoKind() {
    }
}
