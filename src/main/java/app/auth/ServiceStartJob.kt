/*
 * Runs one start request, logs any thrown error and then releases the request and cleans up the
 * repository, and completes requestJob with the result, or false on failure.
 */
package app.auth

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import v3.StartRequest

internal suspend fun CoroutineScope.startService(
  requestJob: CompletableDeferred<Boolean>,
  starter: SessionRepository,
  request: StartRequest,
) {
  val result = runCatching { starter.processStartRequest(request) }
  result.exceptionOrNull()?.let { error ->
    android.util.Log.e("FlClash", "Unable to process service start request: $error")
    starter.requestTracker.release(request)
    starter.cleanUp()
  }
  // The deferred is completed on both paths, so a waiting caller never hangs when processing
  // throws.
  requestJob.complete(result.getOrDefault(false))
}
