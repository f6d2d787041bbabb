/*
 * Caches one horizontal text position at a time and can shift it by deltas; each method casts
 * layout to the type that a different constructor stores.
 */
package unnamed

class LayoutOffsetCache {

    val layout: Any
    var cachedKey: Int = -1
    var cachedValue: Float = 0f

    constructor(layout: LineLayout) {
        this.layout = layout
        this.cachedKey = -1
    }

    constructor(initialKey: Int, layout: DeltaHandler) {
        this.cachedKey = initialKey
        this.layout = layout
    }

    /**
     * Edge status is only checked when upstream is true, so key slots 0 and 2 arise only for
     * upstream lookups.
     */
    fun measureOffset(offset: Int, upstream: Boolean, cache: Boolean, primary: Boolean): Float {
        val textLayout = layout as LineLayout
        val isLineEdge = if (upstream) {
            val line = LayoutUtils.lineForOffset(textLayout.layout, offset, upstream)
            val lineStart = textLayout.layout.getLineStart(line)
            val lineEnd = textLayout.getLineEnd(line)
            offset == lineStart || offset == lineEnd
        } else {
            false
        }
        // Four cache slots per offset: primary/secondary, at a line edge or not
        val key = offset * 4 + if (primary) {
            if (isLineEdge) 0 else 1
        } else {
            if (isLineEdge) 2 else 3
        }
        // For example, offset 5, primary and not at an edge gives key 21; a miss with cache false
        // returns the fresh value but keeps the old slot.
        if (cachedKey != key) {
            val newOffset = if (primary) {
                textLayout.getPrimaryHorizontal(offset, upstream)
            } else {
                textLayout.getSecondaryHorizontal(offset, upstream)
            }
            if (cache) {
                cachedKey = key
                cachedValue = newOffset
            }
            return newOffset
        } else {
            return cachedValue
        }
    }

    suspend fun accumulate(delta: Float) {
        // Adds whatever number the handler returns to the cached value and leaves cachedKey
        // unchanged.
        val consumed = (layout as DeltaHandler).invoke(delta) as Number
        cachedValue += consumed.toFloat()
    }
}
