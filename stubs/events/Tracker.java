package events;

import channels.EventEmitter;

/** Stand-in for a Flutter event-channel source (not served): the sink its events go to. */
public final class Tracker {
    public EventEmitter sink;
}
