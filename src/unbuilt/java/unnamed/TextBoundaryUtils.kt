/*
 * Collects unrelated helpers: a search over sorted longs, character boundary lookup that tries
 * emoji support before BreakIterator, a view-tree search for a tagged lifecycle holder, reporting
 * the cursor rectangle to the current input session, a remembered-value update, and a timeout
 * runner. For the timeout runner, runWithTimeoutOrNull creates the TimeoutJob.
 * startTimeoutCoroutine then arms its timer, runs the block and turns the job's completion state
 * into a value, an exception or COROUTINE_SUSPENDED.
 */
package unnamed

import android.text.Spanned
import android.view.View
import app.tortatro.callervault.R
import java.text.BreakIterator
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object TextBoundaryUtils {

    /**
     * Expects the array sorted ascending and returns the index of key, or -(insertion point + 1)
     * when key is absent. Example: searching 5 in [1,3,7] moves low to 2, then high to 1, and
     * returns -3. An empty array returns -1.
     */
    fun binarySearchLong(array: LongArray, key: Long): Int {
        var low = 0
        var high = array.size - 1
        while (low <= high) {
            // An unsigned shift halves the sum correctly even if low + high overflows Int.
            val mid = (low + high) ushr 1
            val midValue = array[mid]
            if (key > midValue) low = mid + 1 else if (key < midValue) high = mid - 1 else return mid
        }
        return -(low + 1)
    }

    /**
     * Emoji support is used only when the helper is configured and its load state is 1. Otherwise,
     * or when it yields -1, the result comes from the platform character BreakIterator.
     */
    fun getFollowingCharacterBoundary(charSequence: String, i: Int): Int {
        val emoji = if (EmojiHelper.isConfigured()) EmojiHelper.get().takeIf { it.loadState() == 1 } else null
        val breakIteratorBuilder = if (emoji != null) {
            if (emoji.loadState() == 1) {
                CommonUtils.checkNotNull(charSequence, "charSequence cannot be null")
                val processor = emoji.impl.processor
                val text: CharSequence = charSequence
                // An i outside the text yields -1. Otherwise the processor scans at most 16
                // characters on each side of i, clamped to the text (i=5 in a 10-character string
                // scans 0 to 10), and EndFinder's end is used.
                val spanEnd =
                    if (i < 0 || i >= charSequence.length) -1
                    else {
                        val spans = (text as? Spanned)?.getSpans(i, i + 1, EmojiSpanMarker::class.java)
                        if (spans != null && spans.isNotEmpty()) (text as Spanned).getSpanEnd(spans[0])
                        else (processor.process(
                            charSequence,
                            java.lang.Math.max(0, i - 16),
                            java.lang.Math.min(charSequence.length, i + 16),
                            Integer.MAX_VALUE,
                            true,
                            EndFinder(i)
                        ) as EndFinder).end
                    }
                spanEnd.takeIf { it != -1 }
            } else {
                Checks.illegalState("Not initialized yet")
                return 0
            }
        } else null
        // A null here means that emoji support was unavailable or returned -1, so BreakIterator
        // supplies the next boundary after i.
        return breakIteratorBuilder
            ?: BreakIterator.getCharacterInstance().apply { setText(charSequence) }.following(i)
    }

    /**
     * Passes i-1, clamped to 0, to emojiStart, so i=0 still queries position 0. A -1 answer or an
     * unavailable helper falls back to BreakIterator.preceding(i).
     */
    fun getPrecedingCharacterBoundary(charSequence: String, i: Int): Int =
        (if (EmojiHelper.isConfigured()) EmojiHelper.get() else null)
            ?.takeIf { it.loadState() == 1 }
            ?.emojiStart(charSequence, java.lang.Math.max(0, i - 1))
            ?.takeIf { it != -1 }
            ?: BreakIterator.getCharacterInstance().apply {
                setText(charSequence)
            }.preceding(i)

    /**
     * Walks up the view hierarchy and returns the first [LifecycleHolder] stored in a view's tag.
     */
    fun findViewTreeLifecycleOwner(view: View): LifecycleHolder? =
        generateSequence(view) { current -> ViewParents.parentOf(current) as? View }
            .firstNotNullOfOrNull { current -> current.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleHolder }

    /**
     * Does nothing unless isInTouchMode is true. Otherwise it finds the layout box at the cursor,
     * moves its top-left corner into root coordinates, keeps its width and height, and reports the
     * resulting rectangle to the input session if that session is still current.
     */
    fun updateCursorPosition(
        down: TextValue,
        layoutCoordinate: TextDelegateState,
        textLayoutResult: LayoutResult,
        textLayoutResult1: Coordinates,
        nodeValue: InputSession,
        isInTouchMode: Boolean,
        b: OffsetMap,
    ) {
        if (isInTouchMode) {
            // The cursor is taken as the selection end mapped through b into transformed-text
            // offsets. An offset at the end of non-empty text uses the box of the last character,
            // since no character follows it.
            val textOffset = b.toTransformed(RangeUtils.rangeEnd(down.selection))
            val bounds =
                if (textOffset < textLayoutResult.input.text.value.length) textLayoutResult.boundingBox(textOffset)
                else if (textOffset != 0) textLayoutResult.boundingBox(textOffset - 1)
                else {
                    val defaultSize = TextSizing.defaultTextSize(
                        layoutCoordinate.style,
                        layoutCoordinate.density,
                        layoutCoordinate.fontResolver
                    )
                    // For empty text, the rectangle is 1 wide and as tall as the low 32 bits of
                    // defaultTextSize, taken as an integer and converted to Float.
                    BoxRect(0f, 0f, 1f, (defaultSize and 0xFFFFFFFFL).toInt().toFloat())
                }

            val top = bounds.top
            val left = bounds.left
            // Only the corner is converted, so the size comes unchanged from bounds.
            val rootOffset = textLayoutResult1.toRoot(MiscUtils.offset(left, top))
            val focusedRect = ComposeUtils.rectOf(
                MiscUtils.offset(PackedOffset.xOf(rootOffset), PackedOffset.yOf(rootOffset)),
                MiscUtils.size(bounds.right - left, bounds.bottom - top)
            )
            // Only the session that is still current reports its focused area
            if (nodeValue.service.currentSession.get() == nodeValue) {
                nodeValue.platform.notifyFocusedRect(focusedRect)
            }
        }
    }

    /**
     * Stores the value and applies [block] to it, unless the value is unchanged and nothing is being inserted.
     */
    fun dispatchResume(
        block: (Any?, Any?) -> Unit,
        caller: NodeComposer,
        value: Any?,
    ) {
        // The comparison uses ==, so an equal but distinct object also counts as unchanged.
        if (!caller.inserting && caller.rememberedValue() == value) return
        caller.updateRememberedValue(value)
        caller.apply(block, value)
    }

    /**
     * Starts [block] inside the timeout coroutine and returns its result, or [COROUTINE_SUSPENDED] while it runs.
     */
    fun startTimeoutCoroutine(coroutine: TimeoutJob, block: (Any?, Any?) -> Any?): Any? {
        // The timer is armed before block runs. Its handle goes to a completion handler registered
        // on the coroutine.
        val handle = CommonUtils.delayOf(coroutine.continuation.context)
            .invokeOnTimeout(coroutine.timeMillis, coroutine, coroutine.jobContext)
        MiscUtils.onCompletion(coroutine, true, DisposeOnCompletion(handle))
        var result: Any? =
            try {
                // A block that is not a ContinuationBase is started through startWrapped;
                // otherwise it is invoked directly, with the coroutine as both arguments. Any
                // throw becomes a CompletedFailure result instead of escaping.
                if (block !is ContinuationBase) CoroutineStarts.startWrapped(block, coroutine, coroutine)
                else block.invoke(coroutine, coroutine)
            } catch (e: Throwable) {
                CompletedFailure(e, false)
            }
        var outcome: Any? = COROUTINE_SUSPENDED
        // A block that finished without suspending completes the coroutine at once. A
        // COMPLETING_WAITING state leaves the outcome as COROUTINE_SUSPENDED.
        if (result !== outcome) {
            val state = coroutine.makeCompletingOnce(result)
            if (state !== JobStates.COMPLETING_WAITING) {
                if (state is CompletedFailure) {
                    val cause = state.cause
                    // A timeout of this very coroutine is not rethrown unless the block itself failed
                    if (cause !is TimeoutError || cause.coroutine !== coroutine) throw cause
                    // When this coroutine's own timeout fired but block had also thrown, block's
                    // exception is thrown instead of the timeout.
                    if (result is CompletedFailure) throw result.cause
                } else {
                    // Any other completion state is unboxed into the plain result value.
                    result = JobStates.unbox(state)
                }
                outcome = result
            }
        }
        return outcome
    }

    /**
     * Runs [block] with a time limit and returns null when this call's own timeout fires or the limit is not positive.
     */
    suspend fun runWithTimeoutOrNull(timeMillis: Long, block: (Any?, Any?) -> Any?): Any? {
        if (timeMillis <= 0L) return null
        // Held outside the lambda so the catch can tell this call's TimeoutError from one raised
        // for another coroutine, such as an outer timeout, which is rethrown.
        var coroutine: TimeoutJob? = null
        try {
            // Returns block's value directly when it completes without suspending. Otherwise the
            // call suspends until uCont, held by the TimeoutJob, is resumed.
            return suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
                val timeoutCoroutine = TimeoutJob(timeMillis, uCont)
                coroutine = timeoutCoroutine
                startTimeoutCoroutine(timeoutCoroutine, block)
            }
        } catch (e: TimeoutError) {
            if (e.coroutine !== coroutine) throw e
            return null
        }
    }
}
