// androidx.compose.ui.unit.TextUnitKt (R8 name): f = Int.sp.
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public final class wy1 {
   public static long f(int value) {
      return TextUnitKt.getSp(value);
   }
}
