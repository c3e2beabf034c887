package measurement;

/** Stand-in for Firebase measurement's event router (not served). */
public final class EventRouter {
    public final Services core;

    public EventRouter(Services core) {
        this.core = core;
    }
}
