/*
 * Gives the rest of the app one shared entry point to the core session: an engine registry cache,
 * the lazily obtained session service, shared state stored by the Flutter side, logging and
 * toasts. Authorization runs authorize, then resolveSession, then the device client from
 * DeviceAuthority, which returns either a cached value or a fresh fetch. The service state is
 * checked both before and after each suspending step, so a grant is dropped if the session changed
 * while it was being obtained. Cancellation is rethrown, while any other exception gives null.
 */
package app.auth

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.device.DeviceHelper
import registry.EngineRegistry as EngineHolder
import app.plugins.AppPlugin
import state.AppHolder
import com.mivario.clash.models.SharedState
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal object AuthManager {
    @JvmField
    val instance: AuthManager = this

    @JvmField
    val cache: EngineHolder = EngineHolder().apply { hosts = LinkedHashSet() }
    var serviceHolder: kotlinx.coroutines.Job? = null

    /**
     * This is evaluated again on every read, so each use asks DeviceAuthority for the client
     * again.
     */
    private val authState
        get() = DeviceAuthority.getOrCreateClient(AppHolder.application())

    private val serviceLazy by lazy {
        core.Services.session
    }

    @JvmStatic
    val service: DeviceSession
        get() = serviceLazy

    /**
     * Returns null when no engine is attached or no AppPlugin is registered with it.
     */
    fun findPlugin(): DeviceHelper? =
        ((cache.attachedEngine as engines.Engine?)
            ?.d?.c
            ?.get(AppPlugin::class.java) as AppPlugin?)
            ?.let { DeviceHelper(27, it) }

    internal fun loadSharedState(): SharedState {
        val context = AppHolder.application()
        return try {
            val prefs =
                context
                    .getSharedPreferences(
                        "FlutterSharedPreferences",
                        Context.MODE_PRIVATE,
                    )
            val json = prefs.getString("flutter.sharedState", null)
            // Gson returns null for a null string, so a missing key also falls back to a default
            // SharedState.
            com.google.gson.Gson().fromJson(json, SharedState::class.java) ?: SharedState()
        } catch (_: Exception) {
            SharedState()
        }
    }

    @JvmStatic
    fun logDebug(message: String) {
        Log.d("FlClash", message)
    }

    fun showToast(text: String) {
        val context = AppHolder.application()
        // An empty text shows no toast at all.
        if (text.isEmpty()) {
            return
        }
        // Posting to the main looper lets callers on any thread show the toast.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmName("queryAuth")
    suspend fun queryAuth(
        command: String,
        argument: String,
    ): Result<Any?> =
        service.callCoreWithArgs(command, argument)

    suspend fun authorize(): NativeAuthorizationGrant? =
        try {
            if (!service.isIdle()) {
                logDebug("[XTD-AUTH] decision=denied reason=core_not_ready")
                null
            } else {
                // Idle is checked again because resolveSession suspends; the core may have left
                // idle in the meantime.
                resolveSession().takeIf { service.isIdle() }
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (_: Exception) {
            null
        }

    /**
     * Returns the cached grant or fetches a new one; null while the session
     * is changing or when the refresher is disabled.
     */
    @JvmName("resolveSession")
    internal suspend fun resolveSession(): NativeAuthorizationGrant? =
        try {
            if (service.disposed.get()) {
                logDebug("[XTD-AUTH] decision=denied reason=session_changing")
                null
            } else {
                val cached = authState
                if (!cached.enabledFlag.invoke()) {
                    null
                } else {
                    // fetchToken(false, false) runs only when checkCachedDelay returns null.
                    cached.checkCachedDelay()
                        ?: cached.fetchToken(false, false)
                }?.takeIf {
                    // The result is discarded if the session was disposed during the fetch.
                    !service.disposed.get()
                }
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (_: Exception) {
            null
        }

    suspend fun withService(): Any? =
        withContext(NonCancellable) {
            service.isIdle()
        }
}
