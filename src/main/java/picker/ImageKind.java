package picker;

/** The image media kind of the photo picker. */
public final class ImageKind implements MediaKind {
    public static final ImageKind INSTANCE = new ImageKind();

    private ImageKind() {
    }
}
