package protocol

import app.auth.CommandRunner
import com.google.gson.JsonParser

/** Reads the core actions the screens send: {"method": name, "data": ...}. */
object ActionParser {
    /** The action's method name, or "" for text that is not such an action. */
    fun actionOf(data: String): String =
        runCatching { JsonParser.parseString(data).asJsonObject.get("method").asString }.getOrDefault("")

    /** Sends the action to the core and waits for its reply. */
    fun <T> awaitReply(data: String, transform: (String) -> T): T = transform(CommandRunner.runCommand(data).getOrThrow())
}
