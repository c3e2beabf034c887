package app.auth

import app.core.CoreBridge
import com.mivario.clash.core.Core
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Tracks whether the DNS proxy is ready for the current generation and holds commands to the core
 * until that is settled, with reset() starting a new generation that waits for a fresh
 * confirmation.
 */
class DeviceSession(val core: CoreBridge) {

    companion object {
        /**
         * Milliseconds any wait on proxyDeferred may last before it is treated as a failed
         * verification.
         */
        private const val DNS_VERIFY_TIMEOUT = 30000L

        // The static form in which the verification frame re-enters the private check.
        @JvmStatic
        suspend fun verifyDnsProxy(session: DeviceSession, gen: Long): Boolean = session.verifyDnsProxy(gen)
    }

    private val syncGate = kotlinx.coroutines.sync.Mutex()
    // Incremented by reset() so a late-resolving deferred from a since-reset launch
    // cannot write a stale "proxy ready" state into the post-reset object.
    private val generation = AtomicLong()
    @JvmField
    val disposed = AtomicBoolean()
    private val lock = Any()
    /**
     * Read and replaced only under lock; a non-null value means readiness is still pending, and it
     * is completed with true or false exactly when a command settles or a reset supersedes it.
     */
    var proxyDeferred: CompletableDeferred<Boolean>? = null

    @JvmName("callCore")
    suspend fun callCore(method: String, forced: Boolean): Result<String> = withContext(kotlinx.coroutines.NonCancellable) {
        val gen = generation.get()
        if (!forced && verifyDnsProxy(gen)) {
            // The proxy is already up for this generation; pass the command straight through.
            return@withContext CommandRunner.runCommand(method)
        }

        // A forced call first needs the listener check to pass; otherwise waiters are released
        // with false and no command is sent.
        if (forced && !isTunListenerRunning()) {
            synchronized(lock) { proxyDeferred }?.complete(false)
            return@withContext Result.failure(IllegalStateException("stopListener failed"))
        }

        val result = CommandRunner.runCommand(method)
        // The field is cleared only when no reset happened since gen was read, so a newer
        // generation's deferred is not dropped.
        val deferred = synchronized(lock) {
            proxyDeferred.also { if (gen == generation.get()) proxyDeferred = null }
        }
        // A reset between reading gen and now makes this false, so a stale success never reports
        // the proxy as ready.
        val verified = result.isSuccess && gen == generation.get()
        deferred?.complete(verified)
        if (verified) markDnsProxyRunning(gen)
        result
    }

    suspend fun isIdle(): Boolean {
        if (disposed.get()) return false
        val pending: CompletableDeferred<Boolean>? = synchronized(lock) { proxyDeferred }
        // A timeout gives null, which counts as false, just like a deferred completed with false.
        val settled = pending == null || (withTimeoutOrNull(DNS_VERIFY_TIMEOUT) { pending.await() } ?: false)
        // Checked again after the wait, because a reset or dispose during the wait invalidates the
        // earlier answer.
        return settled && !disposed.get() && synchronized(lock) { proxyDeferred == null }
    }

    /**
     * The generation is bumped inside the lock together with the new deferred, so readers never
     * see one without the other.
     */
    fun reset() {
        synchronized(lock) {
            Core.setDNSProxyRunning(false)
            proxyDeferred?.complete(false)
            proxyDeferred = CompletableDeferred()
            generation.incrementAndGet()
        }
    }

    private suspend fun verifyDnsProxy(gen: Long): Boolean {
        val pending: CompletableDeferred<Boolean>
        synchronized(lock) {
            // With nothing pending, the proxy counts as verified only if no reset has happened
            // since gen was taken.
            pending = proxyDeferred ?: return gen == generation.get()
        }
        var resolved = false
        if (withTimeoutOrNull(DNS_VERIFY_TIMEOUT) { pending.await() } ?: false) resolved = true
        val stale = gen != generation.get()
        return resolved && !stale
    }

    // Stops the TUN listener and reports whether the core no longer runs it.
    private suspend fun isTunListenerRunning(): Boolean {
        val stopRaw = CommandRunner.runCommand("""{"method":"stopListener"}""").getOrNull() ?: return false
        if (!isRunningResult(stopRaw)) return false
        val runtimeRaw = CommandRunner.runCommand("""{"method":"getTunRuntimeState"}""").getOrNull() ?: return false
        val root = runCatching { JsonParser.parseString(runtimeRaw).asJsonObject }.getOrNull() ?: return false
        val result = root.get("result")
        val listenerRunning = if (result != null && result.isJsonObject) result.asJsonObject.get("listener-running") else null
        if (listenerRunning != null && !listenerRunning.isJsonNull) {
            // A listener-running of true yields false, false yields true, and a non-boolean value
            // yields false.
            return runCatching { !listenerRunning.asBoolean }.getOrDefault(false)
        }
        // Without a listener state the reply only counts when it carries an error.
        return root.has("error")
    }

    private fun isRunningResult(raw: String): Boolean {
        return runCatching {
            val result = JsonParser.parseString(raw).asJsonObject.get("result")
            // A missing or non-boolean result, or unparsable text, gives false through
            // runCatching.
            result != null && result.asBoolean
        }.getOrDefault(false)
    }

    private fun markDnsProxyRunning(gen: Long) {
        synchronized(lock) {
            // Skipped if a later reset installed a new deferred, so the ready flag is set only for
            // the live generation.
            if (gen == generation.get() && !disposed.get() && proxyDeferred == null) {
                Core.setDNSProxyRunning(true)
            }
        }
    }

    @JvmName("sendCommand")
    suspend fun sendCommand(method: String) = callCore(method, false)

    suspend fun sendCommandForced(method: String) = callCore(method, true)

    suspend fun sendCommandQuiet(method: String) =
        callCore(method, false)

    @JvmName("callCoreWithArgs")
    suspend fun callCoreWithArgs(method: String, json: String): Result<String> = withContext(kotlinx.coroutines.NonCancellable) {
        // The payload is stored as a string property, so method "x" with json {"a":1} becomes
        // {"method":"x","data":"{\"a\":1}"}.
        val command = JsonObject().apply {
            addProperty("method", method)
            addProperty("data", json)
        }
        CommandRunner.runCommand(command.toString())
    }

}
