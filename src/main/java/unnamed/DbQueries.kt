package unnamed

import androidx.sqlite.SQLiteConnection
import app.tortatro.callervault.database.dao.TaskHistoryDao

/** Task queries by one string: kind 5 = the task of a messageRefNo, 3 = the newest task of a phone, 2 = the count of a phone's tasks. */
class LookupQuery(val arg: String, val kind: Int) : (SQLiteConnection) -> Any? {
    /**
     * Any kind other than 5 or 3 runs the count, so an unknown kind counts rather than failing.
     */
    override fun invoke(c: SQLiteConnection): Any? = when (kind) {
        5 -> TaskHistoryDao.findByMessageRef(c, arg)
        3 -> TaskHistoryDao.findLatestByPhone(c, arg)
        else -> TaskHistoryDao.countByPhone(c, arg)
    }
}

typealias CallCountQuery = LookupQuery

/** A query without arguments; kind 11 = the newest task's createDate (null when there is none). */
class QueryBlock(val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(c: SQLiteConnection): Any? = TaskHistoryDao.latestCreateDate(c)
}

/** Deletes a task and its search row (kind 3), in the caller's transaction. */
class MessageBlock(val store: DbWrapper, val messageRefNo: String, completion: Any?, val kind: Int) : suspend () -> Any? {
    /**
     * The cast needs the store to have been built with a TaskHistoryDao. Any other DAO throws
     * ClassCastException.
     */
    override suspend fun invoke(): Any? = (store.dao as TaskHistoryDao).deleteByMessageRef(messageRefNo)
}

/** Empties task_history and its search table (kind 1), in the caller's transaction. */
class ClearTablesBlock(val store: DbWrapper, completion: Any?, val kind: Int) : suspend () -> Any? {
    /**
     * Same cast rule as the delete. Both tables are emptied only if the caller's transaction
     * commits.
     */
    override suspend fun invoke(): Any? = (store.dao as TaskHistoryDao).clearAll()
}

// The reply run on the main dispatcher: kind 7 sends the exception as an error, other kinds the value.
typealias MainThreadReply = ReplyLambda
