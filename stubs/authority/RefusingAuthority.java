package authority;

/**
 * Stand-in for the device-authority server, a licence server that is not rebuilt: a loopback HTTPS
 * server on a free port that refuses every device request (challenge, enrollment ticket, bind,
 * renew, release, management) with 403 and the code "no_plan". Only a caller that takes
 * {@link #clientContext} trusts its certificate.
 */
public final class RefusingAuthority extends LoopbackHttps {
    public RefusingAuthority() throws Exception {
        super(403, "{\"error\":\"no_plan\"}");
    }
}
