/*
 * Computes text ranges one height step away from an offset, using a layout result and the height
 * taken from a node's bounds. d finds a range ending at the offset and reaching back one height, a
 * finds a range starting at the offset and reaching forward one height, and both pass their
 * offsets to b. node and layoutResult must be set before use; a missing one goes to sn0.n0 with
 * its name.
 */
package unnamed;

public final class TextSelectionNavigator extends g1 {
    /**
     * Rtl is passed when finding a range's start and Ltr when finding its end.
     */
    public static final yj1 rtlDirection = yj1.Rtl;
    public static final yj1 ltrDirection = yj1.Ltr;
    public static TextSelectionNavigator instance;
    public fr1 node;
    public y42 layoutResult;

    @Override
    public final int[] d(int index) {
        int pageHeight;
        int startLine;
        // Empty text, or an offset at or before the start, has nothing behind it, so null.
        if (this.c().length() <= 0 || index <= 0) {
            return null;
        }
        // If the node's bounds query throws IllegalStateException, the method returns null instead
        // of a range.
        try {
            fr1 currentNode = this.node;
            if (currentNode == null) {
                sn0.n0("node");
                throw null;
            }
            wh1 bounds = currentNode.g();
            // The bounds' d minus b, rounded, gives the height of one step in whole units.
            pageHeight = Math.round(bounds.d - bounds.b);
        } catch (IllegalStateException e) {
            return null;
        }
        int length = this.c().length();
        // Offsets past the end are clamped to the text length.
        if (length <= index) {
            index = length;
        }
        y42 result = this.layoutResult;
        if (result != null) {
            int line = result.e(index);
            float top = result.b.d(line) - pageHeight;
            if (top > 0.0f) {
                y42 result2 = this.layoutResult;
                if (result2 != null) {
                    startLine = result2.b.c(top);
                } else {
                    sn0.n0("layoutResult");
                    throw null;
                }
            } else {
                startLine = 0;
            }
            // At the very end of the text, with a start line above the current one, the start
            // moves down one line before getLineBoundary turns it into an offset.
            return b(this.getLineBoundary(index == this.c().length() && startLine < line ? startLine + 1 : startLine, rtlDirection), index);
        }
        sn0.n0("layoutResult");
        throw null;
    }

    @Override
    public final int[] a(int index) {
        int pageHeight;
        // Null for empty text or an offset at or past the end; negative offsets are clamped to 0
        // below.
        if (this.c().length() > 0 && index < this.c().length()) {
            try {
                fr1 currentNode = this.node;
                if (currentNode == null) {
                    sn0.n0("node");
                    throw null;
                }
                wh1 bounds = currentNode.g();
                pageHeight = Math.round(bounds.d - bounds.b);
            } catch (IllegalStateException e) {
                return null;
            }
            if (index <= 0) {
                index = 0;
            }
            y42 result = this.layoutResult;
            if (result != null) {
                // bottom is the d value of the offset's line plus one step.
                float bottom = result.b.d(result.e(index)) + pageHeight;
                y42 result2 = this.layoutResult;
                if (result2 == null) {
                    sn0.n0("layoutResult");
                    throw null;
                }
                dz0 multiParagraph = result2.b;
                float lastLineTop = multiParagraph.d(multiParagraph.f - 1);
                y42 result3 = this.layoutResult;
                if (result3 == null) {
                    sn0.n0("layoutResult");
                    throw null;
                }
                int endLine;
                // If bottom lies above the last line's top, c(bottom) gives the end line;
                // otherwise the end is f, and the range ends one past getLineBoundary of the line
                // before it.
                if (bottom < lastLineTop) {
                    endLine = result3.b.c(bottom);
                } else {
                    endLine = result3.b.f;
                }
                return b(index, this.getLineBoundary(endLine - 1, ltrDirection) + 1);
            }
            sn0.n0("layoutResult");
            throw null;
        }
        return null;
    }

    /**
     * Compares textDirection with what i reports for h(offset): on a match it returns d(offset,
     * false) minus 1, otherwise h(offset) itself.
     */
    public final int getLineBoundary(int offset, yj1 textDirection) {
        y42 result = this.layoutResult;
        if (result != null) {
            int line = result.h(offset);
            y42 result2 = this.layoutResult;
            if (result2 != null) {
                if (textDirection == result2.i(line)) {
                    y42 result3 = this.layoutResult;
                    if (result3 != null) {
                        return result3.d(offset, false) - 1;
                    }
                    sn0.n0("layoutResult");
                    throw null;
                }
                y42 result4 = this.layoutResult;
                if (result4 != null) {
                    return result4.h(offset);
                }
                sn0.n0("layoutResult");
                throw null;
            }
            sn0.n0("layoutResult");
            throw null;
        }
        sn0.n0("layoutResult");
        throw null;
    }
}
