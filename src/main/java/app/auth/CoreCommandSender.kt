package app.auth

import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends commands to the core off the main thread. */
class CoreCommandSender {
    @JvmName("send")
    suspend fun send(command: String?): Result<String> = withContext(Dispatchers.IO) { CommandRunner.runCommand(command ?: "{}") }

    /** Sends [method] with [data] as one JSON command. */
    @JvmName("bind")
    suspend fun bind(method: String?, data: String?): Result<String> =
        send(JsonObject().apply { addProperty("method", method); addProperty("data", data) }.toString())
}
