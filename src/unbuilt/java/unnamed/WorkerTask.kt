/*
 * Wraps a CoroutineWorker; run returns worker.c(), while runNotImplemented always throws
 * IllegalStateException.
 */
package unnamed

import androidx.work.CoroutineWorker

class WorkerTask(val worker: CoroutineWorker) {

    suspend fun runNotImplemented(): Nothing {
        throw IllegalStateException("Not implemented")
    }

    suspend fun run(): Any? {
        return worker.c()
    }
}
