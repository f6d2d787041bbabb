package unnamed

import kotlinx.coroutines.yield

class DelayedEmitter(
    val flow: EmissionSink,
    val index: Int,
) : ChannelTask {

    override suspend fun emit(arg: Any?) {
        // Pairs the value with this emitter's fixed index before sending.
        val emission = IndexedEmission(index, arg)
        flow.send(emission)
        // Give other coroutines a chance to run before the next value
        yield()
    }
}
