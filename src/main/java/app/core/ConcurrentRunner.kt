/*
 * The launcher is handed a sink holding the executions list, and whatever the list holds
 * afterwards is run in order. Every task runs even after earlier ones fail, and the failures are
 * reported together.
 */
package app.core

import app.camera.SuspendEventSink
import v1.JobLauncher

suspend fun List<*>.invokeAllSafely(
    executor: JobLauncher
) {
    val executions = ArrayList<suspend () -> Unit>()
    executor.launch(SuspendEventSink(this, executions, null))
    // Runs every collected task; the first failure is thrown with the later ones suppressed
    var exception: Throwable? = null
    for (execution in executions) {
        try {
            execution()
        } catch (throwable: Throwable) {
            if (exception == null) {
                exception = throwable
            } else {
                exception.addSuppressed(throwable)
            }
        }
    }
    // When there is no failure, the function returns normally.
    if (exception != null) {
        throw exception
    }
}
