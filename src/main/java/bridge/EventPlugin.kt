package bridge

import a2.MethodChannel

/** Sends the app's events to the screens on the events channel; the channel exists while attached to an engine. */
class EventPlugin : e9.b_2 {
    @JvmField
    var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: e9.a_2) {
        channel = MethodChannel(binding.c, "xyz.xintiandi.xtd/event")
    }

    override fun onDetachedFromEngine(binding: e9.a_2) {
        channel = null
    }
}
