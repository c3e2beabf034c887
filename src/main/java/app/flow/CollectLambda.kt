package app.flow

import app.dispatch.DispatchingSuspendLambda
import app.util.applyUpdate
import kotlinx.coroutines.CoroutineScope

// Coroutine body shared by several call sites; [caseIndex] selects which
// work runs on the owner's items.
class CollectLambda(
    val owner: PreferencesPlugin,
    val items: MutableList<Any?>,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Any index other than 0 takes the handleItems path, so 1 and unknown values behave alike.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (caseIndex) {
        0 -> applyUpdate(DispatchProvider.dispatcherFor(owner.context), DispatchingSuspendLambda(items, null, 4))
        1 -> owner.handleItems(items)
        else -> owner.handleItems(items)
    }
}
