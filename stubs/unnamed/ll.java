// androidx.compose.ui.graphics.Color (R8 name): fields b = Black, c = White; b(color, alpha) = copy(alpha = ...).
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

public final class ll {
   public static final long b = ColorKt.Color(0xFF000000L);
   public static final long c = ColorKt.Color(0xFFFFFFFFL);

   public static long b(long color, float alpha) {
      return ComposeCalls.withAlpha(color, alpha);
   }
}
