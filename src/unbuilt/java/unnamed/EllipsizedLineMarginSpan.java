/*
 * Leading-margin span that reserves no margin width. When it draws the last line of a layout and
 * that line is ellipsized, it shifts the canvas right by the sum of the left and right ellipsis
 * padding that PlatformUtils computes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsizedLineMarginSpan implements LeadingMarginSpan {
    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        if (layout != null && paint != null) {
            int lineForOffset = layout.getLineForOffset(start);
            if (lineForOffset == layout.getLineCount() - 1) {
                TextCompat compat = TextCompatHolder.instance;
                if (layout.getEllipsisCount(lineForOffset) > 0) {
                    float leftMargin = PlatformUtils.ellipsizedLeftPadding(layout, lineForOffset, paint);
                    float rightMargin = PlatformUtils.ellipsizedRightPadding(layout, lineForOffset, paint);
                    float innerMargin = leftMargin + rightMargin;
                    if (innerMargin == 0.0F) {
                        return;
                    }

                    // Because getLeadingMargin returns 0, the layout sets aside no space for this
                    // span, and any offset comes only from this translate.
                    canvas.translate(innerMargin, 0.0F);
                }
            }
        }

    }

    @Override
    public int getLeadingMargin(boolean first) {
        return 0;
    }
}
