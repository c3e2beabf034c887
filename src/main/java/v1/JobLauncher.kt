package v1

/** Runs one update of a store's data: [launch] hands the current data to the block and keeps what it returns. */
fun interface JobLauncher {
    suspend fun launch(block: suspend (Any?) -> Any?): Any?
}
