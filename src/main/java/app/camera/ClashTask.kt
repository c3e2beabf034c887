/*
 * Runs one of eleven suspendable jobs chosen by taskKind, pulling its inputs from the four untyped
 * slots subject, state, extra and payload and casting them to whatever that job needs. Kinds 0 to
 * 3 forward camera parameter or capture requests and wait for them. Kind 4 handles a service
 * broadcast, 5 stops the core bridge, 6 switches an app component, 7 opens a camera, 8 runs a
 * block under a mutex and 9 routes a core action. Any other kind fetches settings JSON over HTTPS.
 * Callers must fill the slots with the types the chosen kind casts to, or the cast throws
 * ClassCastException.
 */
package app.camera

import android.util.Log
import h9.p_2 as CoreResult
import h9.p_2 as PluginResult
import com.mivario.clash.ServiceBroadcastReceiver
import com.mivario.clash.core.Core
import config.OptionPriority
import app.auth.SecureSessionPlugin as AppPlugin
import core.ComponentSwitcher
import app.core.CoreBridge
import core.CoreInvoker
import core.Services
import camera.pipe.CameraIds
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import locking.MutexHolder
import org.json.JSONObject
import pipe.CameraHandle
import pipe.CameraOpenOptions
import pipe.CameraOpener
import pipe.CameraStateOpen
import pipe.CameraStateUnopened
import protocol.ActionParser
import receiver.PendingBroadcast
import settings.SettingsFetcher

/**
 * The meaning of each slot depends on taskKind; for example kind 4 reads the action string from
 * state, the timeout Runnable from extra and the pending broadcast from payload.
 */
class ClashTask(
    private val taskKind: Int,
    private var subject: Any?,
    private var state: Any?,
    private var extra: Any?,
    private var payload: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Maps its arguments onto the primary constructor, with kind moved to the front.
     */
    constructor(subject: Any?, state: Any?, extra: Any?, payload: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(kind, subject, state, extra, payload)

    /**
     * Leaves subject null, so it suits only kinds that never cast subject, which are 5 through 9.
     */
    constructor(state: Any?, extra: Any?, payload: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(kind, null, state, extra, payload)

    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        // Each branch's last expression is the task's result: kinds 0 to 2 return the awaited
        // value, 5 the stop flag, 7 a CameraHandle, and the rest Unit.
        return when (taskKind) {
            0 -> {
                (subject as CameraRequestHandler).requestControl
                    .setParametersAsync(state as Map<Any, Any>, extra as ParameterType, payload as OptionPriority)
                    .await()
            }
            1 -> {
                (subject as CameraRequestHandler).requestControl
                    .addParametersAsync(state as Map<Any, Any>, extra as ParameterType, payload as OptionPriority)
                    .await()
            }
            2 -> {
                (subject as CameraRequestHandler).requestControl
                    .issueCaptureAsync(state as List<Any>, extra as List<Any>, payload as List<Any>)
                    .await()
            }
            // Unlike kinds 0 to 2, state and extra swap roles here: extra is the parameter type
            // and state the map, and the awaited value is discarded.
            3 -> {
                (subject as CameraStateUpdater)
                    .submitParameters(extra as ParameterType, state as Map<Any, Any>, payload as OptionPriority)
                    .await()
                Unit
            }
            4 -> {
                val action = state as String
                val pending = payload as PendingBroadcast
                val timeout = extra as Runnable
                try {
                    (subject as ServiceBroadcastReceiver).handleAction(action)
                } catch (e: Exception) {
                    Log.d("FlClash", "Unable to handle service broadcast $action: $e")
                } finally {
                    // Runs in finally so a still-queued timeout is removed even when handleAction
                    // threw.
                    ServiceBroadcastReceiver.handler.removeCallbacks(timeout)
                    // The broadcast is finished only once, whichever path gets here first.
                    if (pending.finished.compareAndSet(false, true)) {
                        pending.pendingResult.finish()
                    }
                }
                Unit
            }
            5 -> {
                Core.setDNSProxyRunning(false)
                val bridge = payload as CoreBridge
                // The pending stop is captured before shutdown so it can be compared afterwards;
                // if another request replaced it meanwhile, this task leaves the newer one alone.
                val pendingStop = synchronized(bridge.lock) { bridge.pendingStop }
                val stopped = bridge.mutex.withLock { bridge.shutdown() }
                synchronized(bridge.lock) {
                    // Only settle the waiters of the stop request this task started from.
                    if (bridge.pendingStop === pendingStop) {
                        pendingStop?.complete(stopped)
                        // On a failed shutdown the waiters receive false, but the request stays
                        // recorded in pendingStop.
                        if (stopped) {
                            bridge.pendingStop = null
                        }
                    }
                    stopped
                }
            }
            6 -> {
                val plugin = state as AppPlugin
                val name = extra as String
                // A switch that throws counts as false instead of failing the task.
                val switched = runCatching {
                    ComponentSwitcher.switchTo(plugin.applicationContext, name)
                }.getOrDefault(false)
                // The session is cleared whenever the current component matches name, even if
                // switchTo reported false.
                if (ComponentSwitcher.current(plugin.applicationContext) == name) {
                    try {
                        plugin.clearSession()
                    } catch (e: Throwable) {
                        // A failed refresh does not change the reported result.
                    }
                }
                // The result is delivered on the main thread.
                withContext(Dispatchers.Main) {
                    (payload as PluginResult).success(switched)
                }
                Unit
            }
            7 -> {
                val cameraId = extra as String
                val camera = (state as CameraOpener)
                    .openCamera(cameraId, payload as CameraOpenOptions) {}
                    .camera
                if (camera == null) {
                    Log.e("CXCP", "Failed to open ${CameraIds.describe(cameraId)}!")
                    // This return leaves invoke at once with an empty handle, skipping the wait on
                    // the camera state.
                    return CameraHandle(null, null)
                }
                // Suspends until the camera leaves the unopened state; any state other than open
                // then counts as a failure.
                val cameraState = camera.state.first { it != CameraStateUnopened }
                if (cameraState is CameraStateOpen) {
                    Log.i("CXCP", "${CameraIds.describe(cameraId)} opened successfully.")
                    CameraHandle(cameraState.device, camera)
                } else {
                    Log.e("CXCP", "Failed to open ${CameraIds.describe(cameraId)}!")
                    CameraHandle(null, null)
                }
            }
            8 -> {
                // Throws CancellationException if the scope is already cancelled, before any wait
                // on the mutex.
                scope.coroutineContext.ensureActive()
                (extra as MutexHolder).mutex.withLock {
                    // coroutineScope keeps the lock held until the block and every child it
                    // launches have finished.
                    coroutineScope(payload as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
            9 -> {
                val data = extra as String
                val result = payload as CoreResult
                val action = ActionParser.actionOf(data)
                // These three actions go through the core bridge; a null reply from it falls back
                // to ActionParser.awaitReply.
                if (action == "startListener" || action == "setupConfig" || action == "updateConfig") {
                    val bridge = Services.coreBridge()
                    val outcome = when (action) {
                        "startListener" -> bridge.startListener(data)
                        "setupConfig" -> bridge.setupConfig(data)
                        else -> bridge.updateConfig(data)
                    }
                    outcome.onSuccess { reply ->
                        result.success(reply ?: ActionParser.awaitReply(data) { it })
                    }
                    outcome.exceptionOrNull()?.let { result.error("CORE_ERROR", it.message, null) }
                } else {
                    // Other actions go to CoreInvoker, whose callback sends the reply, while a
                    // failed Result is reported as CORE_ERROR.
                    CoreInvoker.invokeAction(data) { result.success(it) }
                        .exceptionOrNull()
                        ?.let { result.error("CORE_ERROR", it.message, null) }
                }
                Unit
            }
            else -> {
                val headers = state as Map<String, String>
                val onSuccess = extra as suspend (JSONObject) -> Unit
                val onFailure = payload as suspend (String) -> Unit
                try {
                    // Any exception from connecting, reading or JSON parsing is caught below and
                    // passed to onFailure as its message, or its string form when the message is
                    // null.
                    val connection = (subject as SettingsFetcher).settingsUrl().openConnection() as HttpsURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("Accept", "application/json")
                    // Caller headers are set after Accept, so an Accept entry in the map replaces
                    // the default.
                    for ((key, value) in headers) {
                        connection.setRequestProperty(key, value)
                    }
                    val responseCode = connection.responseCode
                    // Only status 200 is read; any other code, for example 404, goes to onFailure
                    // with the code in the message.
                    if (responseCode == 200) {
                        val inputStream = connection.inputStream
                        val reader = BufferedReader(InputStreamReader(inputStream))
                        val builder = StringBuilder()
                        var line = reader.readLine()
                        while (line != null) {
                            // Lines are joined without separators, which parsing tolerates because
                            // newlines between JSON tokens are only whitespace.
                            builder.append(line)
                            line = reader.readLine()
                        }
                        reader.close()
                        inputStream.close()
                        onSuccess(JSONObject(builder.toString()))
                    } else {
                        onFailure("Bad response code: $responseCode")
                    }
                } catch (e: Exception) {
                    onFailure(e.message ?: e.toString())
                }
                Unit
            }
        }
    }
}
