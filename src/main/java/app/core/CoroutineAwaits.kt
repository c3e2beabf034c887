/*
 * Suspends a producer coroutine until its channel closes, then runs the cleanup block whether the
 * wait ended by closing or by cancellation.
 */
package app.core

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
    val context = currentCoroutineContext()
    val parentJob = context[Job]
    // Only the producer coroutine itself may wait here; a call from any other coroutine fails at
    // once.
    if (parentJob !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        // Suspends until the channel is closed
        suspendCancellableCoroutine<Unit> { continuation ->
            invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
        block()
    }
}
