package app.auth

import java.util.concurrent.CopyOnWriteArraySet

/** Tells the parts that depend on the session (the authority client) that it changed. */
object SessionNotifier {
    private val listeners = CopyOnWriteArraySet<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun notifyChanged() {
        listeners.forEach { it() }
    }
}
