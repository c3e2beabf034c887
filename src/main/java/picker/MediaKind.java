package picker;

/** What the photo picker offers: images, videos or both. */
public interface MediaKind {
}
