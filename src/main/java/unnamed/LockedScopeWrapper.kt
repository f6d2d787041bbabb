package unnamed

class LockedScopeWrapper(
    val kind: Int,
    val body: suspend () -> Any?,
    val lock: Database
) {
    // kind 0 hands the block to a connection; any other kind runs it inside a transaction
    suspend fun run(): Any? = when (kind) {
        0 -> lock.useConnection(false, ConnectionTask(0, null, body, lock))
        else -> {
            // Marked successful only after the block returns normally; if it throws,
            // endTransaction still runs without success being set.
            lock.beginTransaction()
            try {
                val result = body()
                lock.setTransactionSuccessful()
                result
            } finally {
                // Runs on both success and failure, so the transaction is always closed.
                lock.endTransaction()
            }
        }
    }
}
