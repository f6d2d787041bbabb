package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.tortatro.callervault.database.CallerVaultDataBase
import app.tortatro.callervault.database.entity.TaskHistoryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// The other names the first commit gives this class.
typealias NativeHandler = TaskStore
typealias CallerRepository = TaskStore

/**
 * The app's local task store: the database channel handler ("NativeDatabaseChannel") and the
 * store the caller lookup reads.
 */
class TaskStore(val context: Context, val kind: Int) : MethodCallHandler {
    /**
     * The database opens on first use, so building the handler does not touch it.
     */
    val database: CallerVaultDataBase by lazy { CallerVaultDataBase.getInstance(context) }

    // What the channel bodies open: the database and its task DAO.
    val store: DbWrapper by lazy { DbWrapper(null, database, database.dao()) }
    /**
     * This is the same instance as store; both names lead to one lazily built wrapper.
     */
    val dataSource: DbWrapper get() = store

    /**
     * With a SupervisorJob, one failing channel body does not cancel the scope for later calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onMethodCall(call: MethodCall, result: ChannelResult) {
        // Each call gets its own wrapper, holding only the call itself.
        val request = DbWrapper(call, null, null)
        // Every known method returns at once and replies later from IO. An unknown one is answered
        // notImplemented right here.
        when (call.method) {
            "getTasks" -> scope.launch { TaskQueryCoroutine(request, this@TaskStore, result).getTasks() }
            "searchTasks" -> scope.launch { TaskQueryCoroutine(request, this@TaskStore, result).searchTasks() }
            "deleteTask" -> scope.launch(block = DatabaseLookupCoroutine(request, this, result, 0))
            "getTaskByMessageRefNo" -> scope.launch(block = DatabaseLookupCoroutine(request, this, result, 1))
            "getTaskByPhone" -> scope.launch(block = DatabaseLookupCoroutine(request, this, result, 2))
            "clearHistory" -> scope.launch(block = ClearHistoryCoroutine(this, result, 0))
            "getLatestTaskDate" -> scope.launch(block = ClearHistoryCoroutine(this, result, 1))
            else -> result.notImplemented()
        }
    }

    /**
     * The caller lookup (CallerLookupCoroutine) on IO: id = the number as given, number = its
     * normalized form. A lookup that fails reports null.
     */
    fun lookupNumber(phone: String, callback: (Any?) -> Unit) {
        scope.launch {
            try {
                // Both the raw number and its normalized form are passed. If normalizing or
                // starting the lookup throws, the callback gets null instead.
                CallerLookupCoroutine(phone, PhoneNumbers.normalize(context, phone), this@TaskStore, callback)
            } catch (e: Exception) {
                android.util.Log.w("CallerLookupService", "Lookup failed: $e")
                callback(null)
            }
        }
    }

    companion object {
        /** The caller's newest local task as the overlay's message; null when there is none. */
        @JvmStatic
        fun lookupLocal(repo: TaskStore, number: String): CallerMessage? {
            // The query is read-only and runs outside a transaction. A caller with no task yields
            // null rather than throwing.
            val task = SharedHelpers.performQuery(LookupQuery(number, 3), repo.database, true, false) as TaskHistoryEntity?
                ?: return null
            return CallerMessage.of(task.messageRefNo, task.clientName, task.priority, task.status, task.message)
        }

        /**
         * The handler is created on the first reply. Every reply below is posted to the main
         * looper, whichever thread finished the work.
         */
        private val main by lazy { Handler(Looper.getMainLooper()) }

        /** Tells the Dart side that the tasks changed. */
        @JvmStatic
        fun notifyChanged(h: TaskStore) {
            EventLogger.log(mapOf("type" to "tasks_changed"))
        }

        // Replies go back on the main thread.
        @JvmStatic
        fun replySuccess(h: TaskStore, result: ChannelResult, value: Any?) {
            main.post { result.success(value) }
        }

        @JvmStatic
        fun replyError(h: TaskStore, result: ChannelResult, code: String, e: Exception) {
            main.post { result.error(code, e.message, null) }
        }

        @JvmStatic
        fun sendSuccess(h: TaskStore, result: ChannelResult, value: List<Any?>) = replySuccess(h, result, value)

        @JvmStatic
        fun sendError(h: TaskStore, result: ChannelResult, code: String, e: Exception) = replyError(h, result, code, e)

        @JvmStatic
        fun toTaskMap(h: TaskStore, task: TaskHistoryEntity): Map<String, Any?> = task.toMap()

        @JvmStatic
        fun toMessageMap(h: TaskStore, task: TaskHistoryEntity): Map<String, Any?> = task.toMap()
    }
}
