/*
 * Runs one status probe on the IO dispatcher with the attempt's diagnostics bound to the thread,
 * then passes its report to the result on the main thread.
 */
package app.auth

import app.flow.StatusProbe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The session channel's deviceAuthorization: inspects the permit off the main thread and replies with the report. */
class ConfigSyncJob(
    private val diagnostics: AuthAttemptDiagnostics?,
    private val plugin: SecureSessionPlugin,
    private val explicit: Boolean,
    private val result: h9.p_2,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The element sets the thread-local on each thread this block resumes on and restores it
        // afterwards, so DeviceAuthority.buildBinding and post record into these diagnostics.
        val diagnosticsElement = (AuthAttemptDiagnostics.threadLocal as ThreadLocal<AuthAttemptDiagnostics?>).asContextElement(diagnostics)
        val report = withContext(Dispatchers.IO + diagnosticsElement) {
            StatusProbe(3, plugin, explicit, diagnostics)(this)
        }
        withContext(Dispatchers.Main) { result.a(report) }
        return Unit
    }
}
