package app.camera.coroutines

import android.util.Log

/** A callback chosen by [kind]: 9 is the sink of the authority's attempt diagnostics, logged like AuthManager's. */
class IndexedCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            9 -> Log.d("FlClash", "[XTD-AUTH] $value")
        }
        return Unit
    }
}
