/*
 * Reads and writes task rows and keeps their search copies in step: each write to task_history is
 * paired with the matching change to task_history_fts inside one performSuspending transaction.
 * All SQL goes through readAll, readLong or exec, which prepare a statement, bind it with bind and
 * close it.
 */
package app.tortatro.callervault.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.tortatro.callervault.database.entity.TaskHistoryEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * DAO of `task_history`. `task_history_fts` has no content link or triggers, so every write here
 * writes its search row too.
 */
class TaskHistoryDao(val db: RoomDatabase) {
    val database: RoomDatabase get() = db

    suspend fun findByMessageRef(messageRefNo: String): TaskHistoryEntity? =
        performSuspending(db, true, false) { findByMessageRef(it, messageRefNo) }

    /** Inserts or replaces [task] (keyed by messageRefNo); called with the caller's continuation. */
    fun upsert(task: TaskHistoryEntity, cont: Continuation<Any?>): Any? =
        suspend { performSuspending(db, false, true) { upsert(it, task) } }.startCoroutineUninterceptedOrReturn(cont)

    suspend fun deleteByMessageRef(messageRefNo: String) = performSuspending(db, false, true) {
        exec(it, "DELETE FROM task_history WHERE messageRefNo = ?", messageRefNo)
        // Both deletes share one transaction, so a failure leaves both rows or neither.
        exec(it, "DELETE FROM task_history_fts WHERE messageRefNo = ?", messageRefNo)
    }

    suspend fun clearAll() = performSuspending(db, false, true) {
        exec(it, "DELETE FROM task_history")
        // The search table is emptied separately because nothing links it to task_history.
        exec(it, "DELETE FROM task_history_fts")
    }

    companion object {
        @JvmStatic
        fun findByMessageRef(c: SQLiteConnection, messageRefNo: String): TaskHistoryEntity? =
            readAll(c, "SELECT * FROM task_history WHERE messageRefNo = ? LIMIT 1", messageRefNo).firstOrNull()

        /** The newest task of a client phone number. */
        @JvmStatic
        fun findLatestByPhone(c: SQLiteConnection, phone: String): TaskHistoryEntity? =
            readAll(c, "SELECT * FROM task_history WHERE clientMobileNo = ? ORDER BY createDate DESC LIMIT 1", phone).firstOrNull()

        @JvmStatic
        fun countByPhone(c: SQLiteConnection, phone: String): Long =
            readLong(c, "SELECT COUNT(*) FROM task_history WHERE clientMobileNo = ?", phone) ?: 0L

        @JvmStatic
        fun latestCreateDate(c: SQLiteConnection): Long? = readLong(c, "SELECT MAX(createDate) FROM task_history")

        @JvmStatic
        fun upsert(c: SQLiteConnection, t: TaskHistoryEntity) {
            exec(
                c,
                "INSERT OR REPLACE INTO task_history (id,messageRefNo,name,mobileNo,priority,clientMobileNo,clientName,clientType,clientAddress,status,createDate,lastDate,completeDate,message,remark) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                t.id, t.messageRefNo, t.name, t.mobileNo, t.priority, t.clientMobileNo, t.clientName, t.clientType,
                t.clientAddress, t.status, t.createDate, t.lastDate, t.completeDate, t.message, t.remark
            )
            // The search table has no key to replace on, so the old search row is deleted first.
            // Without this, upserting ref A twice would leave two search rows for A, one of them
            // with stale text that could still match.
            exec(c, "DELETE FROM task_history_fts WHERE messageRefNo = ?", t.messageRefNo)
            exec(
                c,
                "INSERT INTO task_history_fts (id,messageRefNo,name,mobileNo,clientMobileNo,clientName,clientType,clientAddress,message,remark) VALUES (?,?,?,?,?,?,?,?,?,?)",
                t.id, t.messageRefNo, t.name, t.mobileNo, t.clientMobileNo, t.clientName, t.clientType, t.clientAddress,
                t.message, t.remark
            )
        }

        @JvmStatic
        fun readAll(c: SQLiteConnection, sql: String, vararg args: Any?): List<TaskHistoryEntity> =
            c.prepare(sql).use { st ->
                bind(st, args)
                val rows = ArrayList<TaskHistoryEntity>()
                // TaskHistoryEntity.read maps each row by column position, so the SQL must select
                // task_history's columns in table order.
                while (st.step()) rows.add(TaskHistoryEntity.read(st))
                rows
            }

        fun readLong(c: SQLiteConnection, sql: String, vararg args: Any?): Long? =
            c.prepare(sql).use { st ->
                bind(st, args)
                // Returns null both when there is no row and when the first column is NULL; for
                // example, MAX over an empty table gives null.
                if (st.step() && !st.isNull(0)) st.getLong(0) else null
            }

        fun exec(c: SQLiteConnection, sql: String, vararg args: Any?) {
            c.prepare(sql).use { st ->
                bind(st, args)
                // One step runs an INSERT, UPDATE or DELETE to completion. Rows a SELECT would
                // return are ignored.
                st.step()
            }
        }

        fun bind(st: SQLiteStatement, args: Array<out Any?>) {
            args.forEachIndexed { i, v ->
                when (v) {
                    // SQLite parameters are 1-based, hence i + 1. Any Number binds as a long, so
                    // 2.7 binds as 2. Anything else, including a Boolean, binds as its toString
                    // text.
                    null -> st.bindNull(i + 1)
                    is Number -> st.bindLong(i + 1, v.toLong())
                    else -> st.bindText(i + 1, v.toString())
                }
            }
        }
    }
}
