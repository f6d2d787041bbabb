package app.tortatro.callervault.database.entity

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.tortatro.callervault.database.dao.TaskHistoryDao

/** A row of `task_history` (columns in table order). */
data class TaskHistoryEntity(
    val id: Long,
    val messageRefNo: String,
    val name: String,
    val mobileNo: String,
    val priority: String,
    val clientMobileNo: String,
    val clientName: String,
    val clientType: String,
    val clientAddress: String,
    val status: String,
    val createDate: Long?,
    val lastDate: Long?,
    val completeDate: Long?,
    val message: String,
    val remark: String,
) {
    // The names ReminderReceiver reads.
    val client: String get() = clientName
    /**
     * Read-only aliases; they are not part of toMap.
     */
    val mobile: String get() = clientMobileNo
    val title: String get() = message
    val description: String get() = remark

    /**
     * linkedMapOf keeps the keys in column order. Null dates stay null in the map.
     */
    fun toMap(): Map<String, Any?> = linkedMapOf(
        "id" to id, "messageRefNo" to messageRefNo, "name" to name, "mobileNo" to mobileNo,
        "priority" to priority, "clientMobileNo" to clientMobileNo, "clientName" to clientName,
        "clientType" to clientType, "clientAddress" to clientAddress, "status" to status,
        "createDate" to createDate, "lastDate" to lastDate, "completeDate" to completeDate,
        "message" to message, "remark" to remark,
    )

    companion object {
        /** The query of one page of tasks, newest first. */
        fun list(limit: Int, offset: Int): (SQLiteConnection) -> List<TaskHistoryEntity> = { c ->
            TaskHistoryDao.readAll(c, "SELECT * FROM task_history ORDER BY createDate DESC LIMIT ? OFFSET ?", limit.toLong(), offset.toLong())
        }

        /** The query of one page of tasks whose text has every word of [query] (as a prefix). */
        fun search(query: String, limit: Int, offset: Int): (SQLiteConnection) -> List<TaskHistoryEntity> = { c ->
            // Each word is quoted (as a prefix) so that user text cannot break the MATCH syntax.
            val match = query.split(Regex("\\s+")).map { it.replace("\"", "").replace("*", "") }
                .filter { it.isNotEmpty() }.joinToString(" ") { "\"$it*\"" }
            TaskHistoryDao.readAll(
                c,
                "SELECT * FROM task_history WHERE messageRefNo IN (SELECT messageRefNo FROM task_history_fts WHERE task_history_fts MATCH ?) ORDER BY createDate DESC LIMIT ? OFFSET ?",
                match, limit.toLong(), offset.toLong()
            )
        }

        // Reads by column position: 0 is id, 10 to 12 are the nullable dates, and 14 is remark.
        fun read(s: SQLiteStatement): TaskHistoryEntity = TaskHistoryEntity(
            s.getLong(0), s.getText(1), s.getText(2), s.getText(3), s.getText(4), s.getText(5),
            s.getText(6), s.getText(7), s.getText(8), s.getText(9),
            if (s.isNull(10)) null else s.getLong(10), if (s.isNull(11)) null else s.getLong(11),
            if (s.isNull(12)) null else s.getLong(12), s.getText(13), s.getText(14),
        )
    }
}
