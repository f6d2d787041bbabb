package unnamed

import androidx.sqlite.SQLiteConnection
import app.tortatro.callervault.database.dao.PendingOperationsDao
import app.tortatro.callervault.database.entity.PendingOperationEntity

/** The outbox query block run on a Room connection; kind 10: every queued operation (PendingOperationsDao). */
class StatementLambda(val kind: Int) : (SQLiteConnection) -> List<PendingOperationEntity> {
    /**
     * Room supplies the connection. Row order comes from the DAO query, and the channel test
     * expects the oldest first.
     */
    override fun invoke(connection: SQLiteConnection): List<PendingOperationEntity> =
        PendingOperationsDao.getPendingOperations(connection)
}
