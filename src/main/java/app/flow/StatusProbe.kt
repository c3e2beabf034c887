/*
 * Performs one of four status actions chosen by kind, casting target and context to whatever that
 * branch expects. Kinds 0 to 2 store a boolean preference, update a camera session with a set of
 * strings, or authorize with a bind or renew action. Any other kind inspects the device authority
 * client and returns a map with enabled, status and remainingMillis, plus a diagnostic report when
 * diagnostics are given. If that inspection throws, the map reports unavailable status with zero
 * remaining time.
 */
package app.flow

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.auth.AuthAttemptDiagnostics
import app.auth.DeviceAuthority
import app.auth.DevicePermitContext
import app.auth.TokenRefresher
import app.auth.authorize
import app.auth.SecureSessionPlugin
import app.camera.CameraController
import kotlinx.coroutines.CoroutineScope

class StatusProbe(private val kind: Int, private val target: Any?, private val enabled: Boolean, private val context: Any?) {
    suspend operator fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> {
            val key = booleanPreferencesKey(target as String)
            (context as PreferencesPlugin).context.dataStore.edit { preferences ->
                preferences[key] = enabled
            }
            Unit
        }
        // The set is cast unchecked, so its element type is not verified here.
        1 -> (target as CameraController).session.updateAsync(context as LinkedHashSet<String>, enabled).await()
        2 -> (target as TokenRefresher).sessionStore.authorize(
            if (enabled) "bind" else "renew",
            context as DevicePermitContext,
        )
        else -> {
            val diagnostic = context as AuthAttemptDiagnostics?
            val available = try {
                val generation = DeviceAuthority.getOrCreateClient(
                    (target as SecureSessionPlugin).applicationContext
                ).inspect(enabled)
                buildMap<String, Any?> {
                    put("enabled", true)
                    put("status", generation.status)
                    put("remainingMillis", generation.remainingMillis)
                    diagnostic?.let { put("diagnostic", it.toReport(generation.status)) }
                }
            } catch (exception: Exception) {
                diagnostic?.recordFailure(exception)
                buildMap<String, Any?> {
                    put("enabled", true)
                    put("status", "unavailable")
                    put("remainingMillis", 0)
                    diagnostic?.let { put("diagnostic", it.toReport("unavailable")) }
                }
            }
            available
        }
    }
}
