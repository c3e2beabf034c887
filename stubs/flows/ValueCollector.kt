/* Stand-in for a library flow collector (merged into the tree; the library is not served). */
package flows

interface ValueCollector {
    suspend fun emit(value: Any?)
}
