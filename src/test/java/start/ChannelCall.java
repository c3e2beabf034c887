package start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import engines.Engine;

/** Sends one method call on a channel of the engine, as the screens do, and waits for its reply. */
public final class ChannelCall {
    private ChannelCall() {
    }

    /** "success X", "not implemented", "error CODE MESSAGE", or "no reply". */
    public static String send(Engine engine, String channel, String method, Object arguments) throws InterruptedException {
        List<String> replies = new ArrayList<>();
        engine.messenger.send(channel, method, arguments, new h9.p_2() {
            public void a(Object result) {
                replies.add("success " + (result instanceof byte[] ? new String((byte[]) result) : result));
            }

            public void b() {
                replies.add("not implemented");
            }

            public void c(String code, String message, Object details) {
                replies.add("error " + code + " " + message);
            }
        });
        for (int i = 0; i < 600 && replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (replies.isEmpty()) Thread.sleep(25);
        }
        return replies.isEmpty() ? "no reply" : replies.get(0);
    }
}
