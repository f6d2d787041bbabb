package unnamed

import androidx.room.RoomDatabase
import app.tortatro.callervault.database.dao.TaskHistoryDao
import app.tortatro.callervault.database.entity.TaskHistoryEntity

// The database channel's other names for the classes it uses.
typealias Request = DbWrapper
typealias ReplyChannel = ChannelResult
typealias ChannelConfig = ChannelResult
typealias MessageDao = TaskHistoryDao
typealias DatabaseHolder = TaskHistoryDao
typealias MessageRecord = TaskHistoryEntity
typealias TaskRecord = TaskHistoryEntity

/**
 * What the database channel bodies read: as a call, its arguments; as the store, the database
 * and its task DAO ([content] is the DAO too).
 */
class DbWrapper(val call: MethodCall?, val database: Any?, val dao: Any?) {
    /**
     * content and dao are the same object, so casts on either must agree.
     */
    val content: Any? get() = dao

    /**
     * Null whenever there is no call, as in the store form.
     */
    fun <T> argument(key: String): T? = call?.argument<T>(key)
}

/** The transaction body LockedScopeWrapper runs (kind 1: begin, body, mark successful, end). */
fun TransactionBlock(kind: Int, completion: Any?, body: suspend () -> Any?, db: RoomDatabase) =
    LockedScopeWrapper(kind, body, db)
