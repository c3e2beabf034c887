package registry;

import java.util.Set;

import engines.Engine;

/**
 * The engine shared by the activities that host the screens: the hosts attached to it, whether the
 * last host left for a configuration change, and whether a service is running (the engine is then
 * kept for it).
 */
public final class EngineRegistry {
    public Engine attachedEngine;
    public Set<Object> hosts;
    public boolean restarting;
    public boolean running;
    public boolean armed;
}
