package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A channel reply run on the dispatcher it is launched with (the main one); kind 5 sends [value]
 * as the success reply. The same merged lambda as MainThreadReply (kind 6 success, kind 7 the
 * exception [value] as an error).
 */
class ReplyLambda(
    val handler: ReplyHandler,
    val value: Any?,
    completion: Completion?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 7 needs value to be an Exception, or the cast throws. Every other kind sends
        // success.
        if (kind == 7) {
            handler.error("QUERY_ERROR", (value as Exception).message, null)
            return
        }
        handler.success(value)
    }
}
