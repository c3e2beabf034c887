package app.flow

import kotlinx.coroutines.flow.FlowCollector

// Looks up [key] in each emitted value and forwards the result downstream.
class TransformCollector(
    val collector: FlowCollector<Any?>,
    val key: z1.e_2,
    val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not z1.b_2 throws ClassCastException here.
        collector.emit((value as z1.b_2).c(key))
    }
}
