/*
 * Holds drag state as three animated floats that start at 0, two boolean state flags and a
 * completion signal. settle runs two SettlePhase steps around a wait on that signal.
 */
package unnamed

class DragController(
    var initialValue: PackedOffset?,
    val positionalThreshold: Float,
    val confirmValueChange: Boolean,
) {
    var velocity: Float? = null
    var lastValue: PackedOffset? = null
    val lowerOffset: AnimatedFloat = ComposeUtils.animatable(0f)
    val upperOffset: AnimatedFloat = ComposeUtils.animatable(0f)
    val currentOffset: AnimatedFloat = ComposeUtils.animatable(0f)
    val mutex: CompletionSignal = CompletionSignal(true).apply { initParent(null) }
    val isSettling: MutableFlag = StateUtils.mutableState(false)
    val settleRequested: MutableFlag = StateUtils.mutableState(false)

    suspend fun settle() {
        // Runs the first phase, then waits for the completion signal before the second phase
        CommonUtils.scoped(SettlePhase(this, null, 0))
        // isSettling turns true only after phase 0 returns, and it stays true while settle waits.
        // Nothing here resets it.
        isSettling.value = true
        mutex.await()
        CommonUtils.scoped(SettlePhase(this, null, 1))
    }
}
