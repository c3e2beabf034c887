package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every value of [upstream] to the entry stored under [key].
class TransformedFlow(
    val upstream: Flow<Any?>,
    val key: z1.e_2,
    val caseIndex: Int,
) : Flow<Any?> {
    /**
     * Each collection wraps its collector, so the lookup runs once per upstream value.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(TransformCollector(collector, key, caseIndex))
}
