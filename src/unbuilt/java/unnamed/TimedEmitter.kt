/*
 * Calls the delegate with the source and the current config value on each emit.
 */
package unnamed

class TimedEmitter(
    val source: ProgressListener,
    val config: TaskResult,
    val delegate: suspend (ProgressListener, Any) -> Any?,
) {
    suspend fun emit() {
        val result = config.value
        delegate(source, result)
    }
}
