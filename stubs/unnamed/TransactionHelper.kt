// Thin adapter for androidx.room.withTransaction: runs LockedScopeWrapper (its body) on Room's transaction context.
package unnamed

import androidx.room.RoomDatabase
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object TransactionHelper {
    suspend fun runInTransaction(block: LockedScopeWrapper, db: RoomDatabase): Any? =
        suspendCoroutineUninterceptedOrReturn { cont -> RoomTransactions.run(block, db, cont) }
}
