/*
 * Persists the fixed key and value through the owner's store call when invoked.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope

class ActionRunner(private val kind: Int, private val owner: PreferencesPlugin, private val key: String, private val value: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Every kind takes the same store path.
        when (kind) {
            0 -> owner.store(key, value)
            1 -> owner.store(key, value)
            else -> owner.store(key, value)
        }
    }
}
