/* Stand-in for a datastore migration clean-up step (the Android datastore AAR, not served). */
package r

class p1_2(private val migration: Any?, private val extra: Any?, private val kind: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        (migration as? x1.c_2<*>)?.cleanUp()
    }
}
