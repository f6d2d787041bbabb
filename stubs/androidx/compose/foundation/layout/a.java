// androidx.compose.foundation.layout.PaddingKt (R8 name a): c = padding(all), f = padding$default(start, top, end) (mask bits 1, 2, 4: that side defaulted to 0.dp).
package androidx.compose.foundation.layout;

import unnamed.ComposeCalls;
import unnamed.ky0;

public final class a {
   public static ky0 c(ky0 modifier, float all) {
      return new ky0(ComposeCalls.paddingAll(modifier.m, all));
   }

   public static ky0 f(ky0 modifier, float start, float top, float end, int mask) {
      return new ky0(ComposeCalls.paddingSides(modifier.m, (mask & 1) != 0 ? 0F : start, (mask & 2) != 0 ? 0F : top, (mask & 4) != 0 ? 0F : end, 0F));
   }
}
