/*
 * Fetches task records from a database, either as a page or as a text search, and replies over a
 * channel. Both methods read limit and offset from the request and run the query through
 * QueryRunner.runQuery on the database reached through taskStore.dataSource. Each record is turned
 * into a map with TaskStore.toTaskMap, and the list is sent with TaskStore.sendSuccess. Any
 * exception is logged and reported through TaskStore.sendError with a code specific to the method.
 */
package unnamed

import android.util.Log

class TaskQueryCoroutine(
    private val request: Request,
    private val taskStore: TaskStore,
    private val channelConfig: ChannelConfig
) {
    private val TAG = "NativeDatabaseChannel"

    suspend fun getTasks() {
        try {
            // With neither argument given, the first page of 50 tasks starting at offset 0 is
            // fetched.
            val limit = request.argument<Int>("limit") ?: 50
            val offset = request.argument<Int>("offset") ?: 0

            val store = taskStore.dataSource as Request
            val tasks: List<TaskRecord> = QueryRunner.runQuery((store.content as DatabaseHolder).database, true, false) {
                TaskRecord.list(limit, offset)
            }
            val taskMaps = tasks.map { TaskStore.toTaskMap(taskStore, it) }
            TaskStore.sendSuccess(taskStore, channelConfig, taskMaps)
        } catch (e: Exception) {
            Log.e(TAG, "getTasks error: ${e.message}")
            TaskStore.sendError(taskStore, channelConfig, "GET_TASKS_ERROR", e)
        }
    }

    suspend fun searchTasks() {
        try {
            val query = request.argument<String>("query")?.trim() ?: ""
            val limit = request.argument<Int>("limit") ?: 50
            val offset = request.argument<Int>("offset") ?: 0

            // A missing or blank query, such as "   ", answers with an empty list without touching
            // the database.
            if (query.isEmpty()) {
                TaskStore.sendSuccess(taskStore, channelConfig, emptyList())
                return
            }

            val store = taskStore.dataSource as Request
            val trimmed = query.trim()
            val tasks: List<TaskRecord> = if (trimmed.isEmpty()) {
                emptyList()
            } else {
                QueryRunner.runQuery((store.content as DatabaseHolder).database, true, false) {
                    TaskRecord.search(trimmed, limit, offset)
                }
            }
            val taskMaps = tasks.map { TaskStore.toTaskMap(taskStore, it) }
            TaskStore.sendSuccess(taskStore, channelConfig, taskMaps)
        } catch (e: Exception) {
            Log.e(TAG, "searchTasks error: ${e.message}")
            TaskStore.sendError(taskStore, channelConfig, "SEARCH_ERROR", e)
        }
    }
}
