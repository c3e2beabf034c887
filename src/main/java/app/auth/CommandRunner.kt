package app.auth

import com.mivario.clash.core.Core

/** Sends one JSON command to the proxy core; the raw JSON reply, or the failure of the call. */
object CommandRunner {
    @JvmName("runCommand")
    fun runCommand(json: String): Result<String> = runCatching { Core.handleCommand(json) }
}
