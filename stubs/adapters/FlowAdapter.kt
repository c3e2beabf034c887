/* Stand-in for a library flow-collector adapter (merged into the tree; the library is not served). */
package adapters

import flows.ValueCollector

class FlowAdapter(private val downstream: ValueCollector, val kind: Int) : ValueCollector {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
