package unnamed

import app.tortatro.callervault.database.entity.PendingOperationEntity
import app.tortatro.callervault.database.entity.TaskHistoryEntity
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

// The names SuspendBlock gives the app's entities, DAO query block and store.
typealias OutboxEntry = PendingOperationEntity
typealias CallerEntity = TaskHistoryEntity
typealias QueryLambda = LookupQuery
typealias CallerSync = TaskStore

// The local-only task fields, by their place in the entity.
val TaskHistoryEntity.userNote: String get() = clientType
val TaskHistoryEntity.userTag: String get() = clientAddress
val TaskHistoryEntity.userTimestamp: Long? get() = completeDate
val TaskHistoryEntity.userExtra: String get() = remark

/**
 * Order matters. Parsing stops early and ignores trailing text, so a date-only pattern tried first
 * would drop the time.
 */
private val serverDateFormats = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

/** A server date (epoch ms, or an ISO-like local date-time or date) as epoch ms; null when blank or unreadable. */
fun TaskStore.Companion.parseTime(sync: TaskStore, value: String?): Long? {
    val text = value?.trim() ?: return null
    if (text.isEmpty()) return null
    // A plain number is taken to be epoch ms already.
    text.toLongOrNull()?.let { return it }
    for (pattern in serverDateFormats) {
        // A new format for each call, since SimpleDateFormat is not thread-safe. Text is read in
        // the device's time zone.
        val format = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
        format.parse(text, ParsePosition(0))?.let { return it.time }
    }
    return null
}
