package unnamed

import androidx.sqlite.SQLiteConnection
import app.tortatro.callervault.database.dao.PendingOperationsDao
import app.tortatro.callervault.database.entity.PendingOperationEntity

/** The outbox insert block run on a Room connection (kind 5: [dao]'s insert of [entry]). */
class InsertLambda(val kind: Int, val dao: PendingOperationsDao, val entry: PendingOperationEntity) : (SQLiteConnection) -> Unit {
    /**
     * The insert runs directly on the connection Room hands to this block.
     */
    override fun invoke(connection: SQLiteConnection) = PendingOperationsDao.insert(connection, entry)
}
