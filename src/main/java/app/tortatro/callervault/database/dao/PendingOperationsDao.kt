/*
 * Reads and writes the outbox table. Each suspend method runs its SQL through performSuspending,
 * which supplies a connection to the matching companion function or to exec.
 */
package app.tortatro.callervault.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.tortatro.callervault.database.dao.TaskHistoryDao.Companion.exec
import app.tortatro.callervault.database.entity.PendingOperationEntity

/** DAO of `pending_operations` (the outbox of API calls not yet sent). */
class PendingOperationsDao(val db: RoomDatabase) {
    val database: RoomDatabase get() = db

    /**
     * Read-only and outside a transaction. The call inside resolves to the companion overload that
     * takes the connection, not to this method.
     */
    suspend fun getPendingOperations(): List<PendingOperationEntity> =
        performSuspending(db, true, false) { getPendingOperations(it) }

    suspend fun insert(entry: PendingOperationEntity) = performSuspending(db, false, true) { insert(it, entry) }

    /**
     * Writes run in a transaction. An id with no row changes nothing and raises no error.
     */
    suspend fun deleteById(id: String) = performSuspending(db, false, true) {
        exec(it, "DELETE FROM pending_operations WHERE clientMessageId = ?", id)
    }

    suspend fun updatePayload(id: String, payload: String) = performSuspending(db, false, true) {
        exec(it, "UPDATE pending_operations SET payload = ? WHERE clientMessageId = ?", payload, id)
    }

    companion object {
        @JvmStatic
        fun getPendingOperations(c: SQLiteConnection): List<PendingOperationEntity> =
            c.prepare("SELECT * FROM pending_operations ORDER BY createdAt ASC").use { st ->
                val rows = ArrayList<PendingOperationEntity>()
                while (st.step()) rows.add(PendingOperationEntity(st.getText(0), st.getText(1), st.getText(2), st.getText(3), st.getLong(4)))
                rows
            }

        @JvmStatic
        fun insert(c: SQLiteConnection, e: PendingOperationEntity) = exec(
            c,
            "INSERT OR ABORT INTO pending_operations (clientMessageId,type,payload,status,createdAt) VALUES (?,?,?,?,?)",
            e.id, e.type, e.payload, e.status, e.createdAt
        )
    }
}
