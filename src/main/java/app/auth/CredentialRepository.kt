package app.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** The core's side of a VPN run: the listener it starts and stops for the VPN service. */
class CredentialRepository {
    /** Starts the core's listener. */
    @JvmName("step")
    suspend fun step(): Result<String> = resolve(10_000L) { core.Services.coreBridge().startListener("""{"method":"startListener"}""").map { it ?: "" } }

    /** Stops the core's listener. */
    @JvmName("release")
    suspend fun release(): Result<String> = resolve(10_000L) { CommandRunner.runCommand("""{"method":"stopListener"}""") }

    /** Runs [block] on the IO dispatcher within [timeoutMillis]. */
    @JvmName("resolve")
    suspend fun <T> resolve(timeoutMillis: Long, block: suspend () -> Result<T>): Result<T> =
        runCatching { withTimeout(timeoutMillis) { withContext(Dispatchers.IO) { block() } } }.mapCatching { it.getOrThrow() }
}
