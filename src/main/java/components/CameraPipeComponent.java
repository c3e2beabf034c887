/*
 * Holds a pipe's modules and lazily makes its session and session cache. Each provider builds its
 * object on the first get and returns that same object afterwards. Graph components reach the pipe
 * configuration through this component.
 */
package components;

import java.util.function.Supplier;

import camera.pipe.CameraPipeSession;
import providers.ConfigModule;
import sessions.SessionCache;

/** A pipe's object graph: one session and one session cache, made on first use. */
public final class CameraPipeComponent {
    public final ConfigModule configModule;
    public final ThreadModule threadModule;
    /**
     * Points at this same component.
     */
    public final CameraPipeComponent root = this;
    public final Supplier<Object> sessionProvider;
    public final Supplier<Object> sessionCacheProvider;

    public CameraPipeComponent(ConfigModule configModule, ThreadModule threadModule) {
        this.configModule = configModule;
        this.threadModule = threadModule;
        this.sessionProvider = once(() -> new CameraPipeSession(configModule.config));
        this.sessionCacheProvider = once(SessionCache::new);
    }

    /**
     * Wraps a maker so that its result is cached in a one-slot array. The lock on that array keeps
     * two threads from both building. Null marks "not made yet", so a maker that returns null runs
     * again on the next get.
     */
    static Supplier<Object> once(Supplier<Object> maker) {
        Object[] made = new Object[1];
        return () -> {
            synchronized (made) {
                if (made[0] == null) made[0] = maker.get();
                return made[0];
            }
        };
    }
}
