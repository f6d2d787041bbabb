// Material Text (R8 name v42.b, trimmed params) drawn with foundation BasicText; mask bits follow Material's Text parameter order.
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

public final class v42 {
   public static void b(String text, ky0 modifier, long color, long fontSize, kc0 fontWeight, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object onTextLayout, xf0 composer, int changed, int changed1, int mask) {
      ComposeCalls.Text(text,
            (mask & 2) != 0 || modifier == null ? Modifier.Companion : modifier.m,
            (mask & 4) != 0 ? ComposeCalls.unspecifiedColor() : color,
            (mask & 8) != 0 ? ComposeCalls.unspecifiedUnit() : fontSize,
            (mask & 32) != 0 || fontWeight == null ? null : fontWeight.w,
            (mask & 128) != 0 ? ComposeCalls.unspecifiedUnit() : letterSpacing,
            (mask & 1024) != 0 ? ComposeCalls.unspecifiedUnit() : lineHeight,
            (mask & 2048) != 0 ? 1 : overflow, // 1 = TextOverflow.Clip
            (mask & 4096) != 0 || softWrap,
            (mask & 8192) != 0 ? Integer.MAX_VALUE : maxLines,
            (mask & 16384) != 0 ? 1 : minLines,
            (mask & 32768) != 0 ? null : (Function1)onTextLayout,
            composer.c, 0, 0);
   }
}
