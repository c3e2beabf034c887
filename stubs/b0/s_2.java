package b0;

/** Stand-in for a CameraX camera2-pipe integration type (not served), with the members the camera bodies merged into the tree call: a camera identifier. */
public final class s_2 {
    public final String id;

    public s_2(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof s_2 && ((s_2) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "CameraIdentifier(" + id + ")";
    }
}
