package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * Forwards every value of one flow to [channel]; the last of the running collectors
 * to finish closes the channel.
 */
internal fun collectIntoChannel(
    flows: Array<out Flow<Any?>>,
    index: Int,
    remaining: AtomicInteger,
    channel: Channel<IndexedValue<Any?>>,
): suspend CoroutineScope.() -> Unit = {
    try {
        flows[index].collect { value ->
            channel.send(IndexedValue(index, value))
        }
    } finally {
        // Counting down in finally means a collector that fails or is cancelled still lets the
        // channel close.
        if (remaining.decrementAndGet() == 0) {
            channel.close()
        }
    }
}
