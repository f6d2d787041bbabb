package unnamed

import app.tortatro.callervault.MainActivity
import app.tortatro.callervault.database.CallerVaultDataBase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** deleteNativePendingMessage (variant 12): removes queued message [id] from the outbox, then replies on the main thread. */
class DeleteMessageCoroutine(
    val activity: MainActivity,
    val id: String,
    val result: ChannelResult,
    completion: Continuation<Any?>?,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delete is the block handed to replyAfterOutboxWrite, which also answers on result.
        replyAfterOutboxWrite(result) {
            CallerVaultDataBase.getInstance(activity.applicationContext).pendingOperationsDao().deleteById(id)
        }
    }
}
