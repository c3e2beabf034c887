package app.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation

/**
 * Applies one update to the preferences store: [update], a suspend block over a mutable copy (in
 * its JVM form, as Java's suspend lambdas are), edits the copy, which is then stored.
 */
@Suppress("UNCHECKED_CAST")
suspend fun applyUpdate(store: DataStore<Preferences>, update: (MutablePreferences, Continuation<Unit>) -> Any?): Preferences =
    store.edit(update as suspend (MutablePreferences) -> Unit)
