package unnamed

import android.database.SQLException

/**
 * Reads the invalidated tables inside an immediate transaction. Nothing is read while the
 * connection is already in a transaction, and a failing read yields an empty set.
 */
internal fun loadInvalidatedTables(tracker: TableChangeTracker): suspend (PooledConnection) -> Set<Int> = { connection ->
    if (connection.isInTransaction()) {
        emptySet()
    } else {
        try {
            // IMMEDIATE takes the write lock when the transaction begins, so no other writer
            // changes the tables during the read.
            connection.withTransaction(TransactionType.IMMEDIATE) {
                tracker.collectInvalidatedTables(this)
            }
        } catch (e: SQLException) {
            // Only SQLException is turned into an empty set; any other exception propagates.
            emptySet()
        }
    }
}
