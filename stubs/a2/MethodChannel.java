package a2;

/** Stand-in for the Flutter embedding (not served): MethodChannel. l sets the handler, g invokes a method on the other side. */
public final class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void l(i9.m_2 handler) {
        messenger.setHandler(name, handler);
    }

    public void g(String method, Object arguments, h9.p_2 callback) {
        messenger.send(name, method, arguments, callback != null ? callback : new h9.p_2() {
            public void a(Object result) {
            }

            public void b() {
            }

            public void c(String code, String message, Object details) {
            }
        });
    }
}
