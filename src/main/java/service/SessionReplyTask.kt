package service

import h9.p_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Answers a channel call with [value]; run on the main thread. */
class SessionReplyTask(
    private val result: p_2,
    private val value: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.success(value)
    }
}
