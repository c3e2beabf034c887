package app.flow

import kotlinx.coroutines.flow.FlowCollector

// Looks up [key] in each emitted value and forwards the result downstream.
class TransformCollector(
    val collector: FlowCollector<Any?>,
    val key: androidx.datastore.preferences.core.Preferences.Key<*>,
    val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not Preferences throws ClassCastException here.
        collector.emit((value as androidx.datastore.preferences.core.Preferences)[key])
    }
}
