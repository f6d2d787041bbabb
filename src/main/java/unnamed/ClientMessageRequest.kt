package unnamed

import com.google.gson.annotations.SerializedName

/** The body of the createMessage API call, as PendingMessageSyncWorker builds it from a queued payload. */
data class ClientMessageRequest(
    val clientMobileNumber: String,
    val clientCountryCode: String,
    val loggedInUser: String,
    val messageContent: String,
    val priority: String,
    val lastDate: String,
    @SerializedName("ClientName") val clientName: String,
    @SerializedName("ClientType") val clientType: String,
    @SerializedName("ClientAddress") val clientAddress: String,
)
