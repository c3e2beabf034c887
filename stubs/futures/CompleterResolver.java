package futures;

/** Stand-in for a Play services task failure callback (an AAR, not served). */
public interface CompleterResolver {
    void fail(Throwable failure);
}
