package unnamed

import app.tortatro.callervault.MainActivity
import app.tortatro.callervault.database.CallerVaultDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** updateNativePendingMessage (variant 9): replaces the payload of queued message [id], then replies on the main thread. */
class TaskSaveCoroutine(
    val activity: MainActivity,
    val id: String,
    val payload: String,
    val result: ChannelResult,
    completion: Continuation<Any?>?,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        replyAfterOutboxWrite(result) {
            CallerVaultDataBase.getInstance(activity.applicationContext).pendingOperationsDao().updatePayload(id, payload)
        }
    }
}

/** Runs [write] on the outbox, then answers [result] on the main thread: true, or the error. */
internal suspend fun replyAfterOutboxWrite(result: ChannelResult, write: suspend () -> Unit) {
    // Exactly one reply is sent: true after the write, or the error if the write throws.
    try {
        write()
        // Replies are sent on the main thread, whichever dispatcher ran the write.
        withContext(Dispatchers.Main) { result.success(true) }
    } catch (e: Exception) {
        // Dart sees the code "pending_message_error". The message is null when the exception has
        // none.
        withContext(Dispatchers.Main) { result.error("pending_message_error", e.message, null) }
    }
}
