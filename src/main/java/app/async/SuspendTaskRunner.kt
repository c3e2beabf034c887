package app.async

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import app.auth.DeviceAuthority
import app.auth.SecureSessionPlugin
import app.auth.UpdatePlugin
import app.dispatch.DispatchingSuspendLambda
import core.DeviceRequest
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A channel method that runs as a task; [kind] selects it. Kind 9 is the update channel's
 * `verify` and `install`: the downloaded candidate is verified off the main thread, then `verify`
 * answers true and `install` hands the file to the system installer. Every failure answers an
 * error; the reply is sent once, on the main thread. Kind 8 is the session channel's
 * `deviceManagement`.
 */
class SuspendTaskRunner(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        9 -> runUpdate(first as h9.p_2, second as a2.s_2, third as UpdatePlugin)
        8 -> runManagement(first as SecureSessionPlugin, second as Map<*, *>, third as h9.p_2)
        else -> throw IllegalArgumentException("No task of kind $kind")
    }

    private suspend fun runUpdate(result: h9.p_2, call: a2.s_2, plugin: UpdatePlugin) {
        val outcome = runCatching {
            withContext(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST")
                val verify = DispatchingSuspendLambda(plugin, call, null, 14) as suspend (Any?) -> Any?
                val file = verify(null) as File
                if (call.Y == "install") install(plugin, file)
                true
            }
        }
        withContext(Dispatchers.Main) {
            outcome.onSuccess { result.success(it) }
                .onFailure { result.error(if (call.Y == "install") "UPDATE_INSTALL_FAILED" else "UPDATE_VERIFY_FAILED", it.message, null) }
        }
    }

    /**
     * Kind 8, the session channel's `deviceManagement`: the authority's JSON answer, or its refusal
     * (any other failure is answered as `device_authority_unavailable`), replied once on the main thread.
     */
    private suspend fun runManagement(plugin: SecureSessionPlugin, arguments: Map<*, *>, result: h9.p_2) {
        val reply = try {
            DispatchingSuspendLambda(result, withContext(Dispatchers.IO) { DeviceAuthority.manageDevices(plugin, arguments, result) }, null, 11)
        } catch (e: CancellationException) {
            throw e
        } catch (e: DeviceRequest) {
            DispatchingSuspendLambda(result, e, null, 12)
        } catch (e: Exception) {
            DispatchingSuspendLambda(result, DeviceRequest("device_authority_unavailable"), null, 12)
        }
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main) { (reply as suspend (CoroutineScope) -> Any?)(this) }
    }

    /** Writes the verified archive into a package installer session and commits it. */
    private fun install(plugin: UpdatePlugin, file: File) {
        val context = plugin.context
        val installer = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppPackageName(context.packageName)
        val sessionId = installer.createSession(params)
        installer.openSession(sessionId).use { session ->
            session.openWrite("candidate.apk", 0, file.length()).use { out ->
                file.inputStream().use { it.copyTo(out) }
                session.fsync(out)
            }
            val status = Intent(UpdatePlugin.installStatusAction(context)).setPackage(context.packageName)
            val sender = PendingIntent.getBroadcast(context, sessionId, status, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            session.commit(sender.intentSender)
        }
    }
}
