package state;

/** What the system or the VPN service tells the app. */
public enum VpnEvent {
    VPN_START_REQUESTED,
    VPN_REVOKED
}
