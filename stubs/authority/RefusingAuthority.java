package authority;

/**
 * Stand-in for the device-authority server, a licence server that is not rebuilt: a loopback HTTPS
 * server on a free port that refuses every device request (challenge, enrollment ticket, bind,
 * renew, release, management) with 403 and one code, "no_plan" unless another is named. Only a
 * caller that takes {@link #clientContext} trusts its certificate.
 */
public final class RefusingAuthority extends LoopbackHttps {
    public RefusingAuthority() throws Exception {
        this("no_plan");
    }

    public RefusingAuthority(String code) throws Exception {
        super(403, "{\"error\":\"" + code + "\"}");
    }
}
