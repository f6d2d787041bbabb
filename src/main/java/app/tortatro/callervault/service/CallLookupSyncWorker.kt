/*
 * Runs one phone-number lookup as background work. It starts the lookup with a callback, waits a
 * bounded time for that callback, and maps the outcome to success or retry.
 */
package app.tortatro.callervault.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.TaskStore

class CallLookupSyncWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val phoneNumber = inputData.getString("phone").orEmpty()
        // A blank number counts as success, so the work is not rescheduled for input that cannot
        // change.
        if (phoneNumber.isBlank()) {
            return Result.success()
        }

        // Bridges the callback into the coroutine, and only the first completion takes effect.
        val lookupResult = CompletableDeferred<Any?>()

        val store = TaskStore(applicationContext, 5)
        store.lookupNumber(phoneNumber) { result ->
            lookupResult.complete(result)
        }

        // A lookup that does not answer within 15 seconds is retried later.
        val finalResult = withTimeoutOrNull(15_000L) {
            lookupResult.await()
        }
        // A lookup that answers with null is treated like a timeout and retried.
        return if (finalResult != null) Result.success() else Result.retry()
    }
}
