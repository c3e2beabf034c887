/*
 * Writes delay as a double preference named name into the owner context's data store when invoked.
 */
package app.flow

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

class DelayedStarter(private val name: String, private val owner: PreferencesPlugin, private val delay: Double) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val key = doublePreferencesKey(name)
        // Overwrites any earlier value stored under that name.
        owner.context.dataStore.edit { preferences ->
            preferences[key] = delay
        }
    }
}
