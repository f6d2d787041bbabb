// Thin adapter for androidx.room.util.DBUtil.performBlocking.
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

object QueryRunner {
    @JvmStatic
    fun perform(block: (SQLiteConnection) -> Any?, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): Any? =
        performBlocking(db, readOnly, inTransaction, block)

    /** [query] gives the block to run. */
    @JvmStatic
    fun <R> runQuery(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, query: () -> (SQLiteConnection) -> R): R =
        performBlocking(db, readOnly, inTransaction, query())
}
