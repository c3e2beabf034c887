package a2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter embedding (not served): an in-process BinaryMessenger. A call sent on a channel reaches the handler registered
 * for it; with none, the reply is notImplemented, as on a device.
 */
public final class BinaryMessenger {
    private final Map<String, i9.m_2> handlers = new HashMap<>();

    public synchronized void setHandler(String channel, i9.m_2 handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public void send(String channel, String method, Object arguments, h9.p_2 reply) {
        i9.m_2 handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            reply.b();
            return;
        }
        try {
            handler.m(new s_2(method, arguments), reply);
        } catch (RuntimeException e) {
            reply.c("error", e.getMessage(), null);
        }
    }
}
