/*
 * Drives one press gesture: it consumes the down event, resets syncContext, and launches taskSync
 * with the down position unless it is noPressHandler. While waiting for release, it cancels the
 * context when no up event arrives. It releases the context on an up event, or after a timeout
 * once the remaining events are drained.
 */
package unnamed

class TaskSyncCoroutine(
    private val scopeHolder: CoroutineScopeHolder,
    private val taskSync: suspend SyncContext.(Long) -> Unit,
    private val repository: TaskRepository,
    private val syncContext: SyncContext
) {
    suspend operator fun invoke(scope: EventScope) {
        val down = scope.awaitDown()
        down.consume()
        scopeHolder.launch { syncContext.reset() }
        if (taskSync !== noPressHandler) {
            scopeHolder.launch { taskSync(syncContext, down.position) }
        }

        var up: PointerChange? = null
        try {
            // Long.MAX_VALUE / 2 acts as "no timeout"
            up = scope.withTimeLimit(Long.MAX_VALUE / 2) { awaitUpOrCancel() }
            if (up == null) {
                scopeHolder.launch { syncContext.cancel() }
            } else {
                up.consume()
                scopeHolder.launch { syncContext.release() }
            }
        } catch (e: EventTimeoutException) {
            scope.consumeUntilRelease()
            scopeHolder.launch { syncContext.release() }
        }

        // Only a received up event triggers the tap action; after cancellation or a timeout, up
        // stays null.
        if (up != null) {
            repository.tapAction.perform()
        }
    }
}
