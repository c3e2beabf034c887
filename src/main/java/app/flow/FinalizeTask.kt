/*
 * Runs one of three finishing actions picked by kind: store timeoutMillis as a long preference,
 * wait timeoutMillis and then release the auth launcher, or run a block under a timeout. target
 * and state are cast to whatever the chosen branch needs, so a mismatch throws ClassCastException.
 */
package app.flow

import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.auth.AuthLauncher
import app.core.CoroutineScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class FinalizeTask(private val kind: Int, private val timeoutMillis: Long, private val target: Any?, private val state: Any?) {
    suspend operator fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> {
            val key = longPreferencesKey(target as String)
            (state as PreferencesPlugin).context.dataStore.edit { preferences ->
                preferences[key] = timeoutMillis
            }
            Unit
        }
        1 -> {
            Log.d("CXCP", "Finalizing $scope in $timeoutMillis ms")
            // The delay can be cancelled, so cancelling the caller skips the release.
            delay(timeoutMillis)
            (state as AuthLauncher).release(0L)
            Unit
        }
        else -> {
            // Starts the block on the provider's scope and waits at most timeoutMillis for its result.
            val threads = target as CoroutineScopeProvider
            val block = state as suspend () -> Any?
            val deferred = threads.scope.async(threads.dispatcher) { block() }
            // On timeout this yields null; the async job belongs to the provider's scope rather
            // than the caller's, so it keeps running.
            withTimeoutOrNull(timeoutMillis) { deferred.await() }
        }
    }
}
