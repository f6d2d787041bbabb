/*
 * Wraps suspending blocks in a shared LockState: withLock waits for it, withTryLock tries once,
 * and getCount reads the AtomicInteger kept in counter.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class LockedCounter(s: String) {

    val mutex = LockState()

    val counter = Holder(5)

    fun getCount(): Int = (counter.value as AtomicInteger).get()

    suspend fun withLock(m: suspend () -> Any?): Any? {
        val lock = mutex
        lock.lock()
        try {
            return m()
        } finally {
            // Runs from finally, so the mutex is released even when the block throws.
            lock.unlock(null)
        }
    }

    // passes whether the lock was taken; only unlocks when it was
    suspend fun withTryLock(block: suspend (Boolean) -> Any?): Any? {
        val lock = mutex
        val locked = lock.tryLock()
        try {
            return block(locked)
        } finally {
            if (locked) {
                lock.unlock(null)
            }
        }
    }

    val dispatcher = SimpleFlow(2, EmitTask(2, null, 1))

}
