/*
 * Runs block on a Database connection, wrapped in a TransactionTask carrying exclusive and
 * nonBlocking.
 */
package unnamed

class TransactionalBlock(
    val block: suspend () -> Any?,
    val lock: Database,
    val exclusive: Boolean,
    val nonBlocking: Boolean
) {

    suspend fun run(): Any? = lock.useConnection(exclusive, TransactionTask(null, block, lock, nonBlocking, exclusive))
}
