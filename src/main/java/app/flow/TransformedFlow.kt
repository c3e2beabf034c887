package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every value of [upstream] to the entry stored under [key].
class TransformedFlow(
    val upstream: Flow<Any?>,
    val key: androidx.datastore.preferences.core.Preferences.Key<*>,
    val caseIndex: Int,
) : Flow<Any?> {
    /**
     * Each collection wraps its collector, so the lookup runs once per upstream value.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(TransformCollector(collector, key, caseIndex))
}
