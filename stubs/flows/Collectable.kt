/* Stand-in for a library flow (merged into the tree; the library is not served). */
package flows

interface Collectable {
    suspend fun collectFlow(collector: ValueCollector)
}
