// androidx.compose.foundation.layout.SizeKt (R8 name b): a = fillMaxWidth() element, f = size, i = width, c = height.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;
import unnamed.ComposeCalls;
import unnamed.ky0;

public final class b {
   public static final ky0 a = new ky0(SizeKt.fillMaxWidth(Modifier.Companion, 1F));

   public static ky0 f(ky0 modifier, float size) {
      return new ky0(ComposeCalls.sized(modifier.m, size));
   }

   public static ky0 i(ky0 modifier, float width) {
      return new ky0(ComposeCalls.widthOf(modifier.m, width));
   }

   public static ky0 c(ky0 modifier, float height) {
      return new ky0(ComposeCalls.heightOf(modifier.m, height));
   }
}
