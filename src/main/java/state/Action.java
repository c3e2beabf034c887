package state;

/** What a quick action asks of the VPN. */
public enum Action {
    START,
    STOP,
    TOGGLE
}
