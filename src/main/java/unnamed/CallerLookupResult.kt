package unnamed

/** The same class under the name CallerLookupCoroutine gives it. */
typealias CallerInfo = CallerLookupResult

/** What a caller lookup found: the active message, the contact name and the history count. */
class CallerLookupResult(
    @JvmField val phone: String,
    @JvmField val normalizedPhone: String,
    @JvmField val message: CallerMessage?,
    @JvmField val statusCode: Int?,
    @JvmField val name: String,
    @JvmField val historyCount: Int,
) {
    /**
     * The nested message becomes a map of its own, or null when there is none.
     */
    fun toMap(): Map<String, Any?> = linkedMapOf(
        "phone" to phone, "normalizedPhone" to normalizedPhone, "name" to name,
        "historyCount" to historyCount, "statusCode" to statusCode, "message" to message?.toMap(),
    )
}

/** A caller's task as the overlay shows it. A blank refNo means a known caller without an open task. */
class CallerMessage(
    @JvmField val refNo: String,
    @JvmField val callerName: String,
    @JvmField val priority: String,
    @JvmField val status: String,
    @JvmField val text: String,
) {
    fun toMap(): Map<String, Any?> = linkedMapOf(
        "refNo" to refNo, "callerName" to callerName, "priority" to priority, "status" to status, "text" to text,
    )

    companion object {
        /** A completed or closed task (the statuses ReminderReceiver skips) gives a blank refNo. */
        fun of(refNo: String?, callerName: String?, priority: String?, status: String?, text: String?): CallerMessage {
            // Trimmed and lower-cased, so " Completed " counts as closed. Null inputs become "".
            val closed = status.orEmpty().trim().lowercase() in setOf("completed", "closed", "complete")
            return CallerMessage(if (closed) "" else refNo.orEmpty(), callerName.orEmpty(), priority.orEmpty(), status.orEmpty(), text.orEmpty())
        }
    }
}
