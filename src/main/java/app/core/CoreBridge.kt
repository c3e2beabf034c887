package app.core

import app.auth.CommandRunner
import com.google.gson.JsonParser
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

/** The app's handle on the core: the stop request in progress, and the lock and mutex that guard it. */
class CoreBridge {
    val lock = Any()
    var pendingStop: CompletableDeferred<Boolean>? = null
    val mutex = Mutex()

    /** Stops the core's listener; true when the core reports it stopped. */
    fun shutdown(): Boolean {
        val raw = CommandRunner.runCommand("""{"method":"stopListener"}""").getOrNull() ?: return false
        return runCatching { JsonParser.parseString(raw).asJsonObject.get("result").asBoolean }.getOrDefault(false)
    }

    /** Starts the listener: a forced command, so a stale listener is stopped first. */
    suspend fun startListener(data: String): Result<String?> = core.Services.session.sendCommandForced(data)

    suspend fun setupConfig(data: String): Result<String?> = core.Services.session.sendCommand(data)

    suspend fun updateConfig(data: String): Result<String?> = core.Services.session.sendCommand(data)
}
