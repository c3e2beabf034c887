package app.camera

import androidx.datastore.core.DataMigration
import kotlin.coroutines.Continuation

/**
 * The update that runs a store's migrations: each migration of [migrations] that applies to the
 * data migrates it in turn, and its clean-up is added to [cleanUps], to run after the update.
 */
class SuspendEventSink(
    private val migrations: List<*>,
    private val cleanUps: ArrayList<suspend () -> Unit>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(data: Any?): Any? {
        var current = data
        for (migration in migrations) {
            migration as DataMigration<Any?>
            if (migration.shouldMigrate(current)) {
                cleanUps.add { migration.cleanUp() }
                current = migration.migrate(current)
            }
        }
        return current
    }
}
