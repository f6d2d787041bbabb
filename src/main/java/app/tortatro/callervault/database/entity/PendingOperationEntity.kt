package app.tortatro.callervault.database.entity

/** A row of `pending_operations`: a queued call to the API; [id] is the `clientMessageId` column. */
data class PendingOperationEntity(
    val id: String,
    val type: String,
    val payload: String,
    val status: String,
    val createdAt: Long,
)
