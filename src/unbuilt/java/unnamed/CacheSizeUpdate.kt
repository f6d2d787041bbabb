/*
 * Runs one suspending job picked by kind: the size-and-Waiter constructor sets kind 1 to pause and
 * then resume the waiter, while the AnimatedValue constructor sets kind 0 to animate toward the
 * packed size.
 */
package unnamed

class CacheSizeUpdate private constructor(val kind: Int, val size: Long, val cache: Any) {

    constructor(size: Long, waiter: Waiter) : this(1, size, waiter)

    constructor(animated: AnimatedValue, size: Long) : this(0, size, animated)

    suspend fun invoke() {
        when (kind) {
            0 -> (cache as AnimatedValue).animateTo(PackedValue(size), AnimationDefaults.spec)
            else -> {
                // waits the full delay in two steps, then resumes the pending waiter
                Coroutines.delay(size - 8L)
                Coroutines.delay(8L)
                val continuation = (cache as Waiter).continuation
                // A waiter with no pending continuation is left alone and nothing is resumed.
                if (continuation != null) {
                    continuation.resumeWith(ResumeValue(DelayResult(size)))
                }
            }
        }
    }

}
