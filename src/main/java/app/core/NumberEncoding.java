package app.core;

/** How an encoder writes an integer field. */
public enum NumberEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
