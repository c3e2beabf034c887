package lifecycle;

/** Stand-in for a CameraX object's lifecycle states (not served). */
public enum ObjectState {
    PENDING,
    CREATING,
    CREATED
}
