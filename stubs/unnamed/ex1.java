// androidx.compose.foundation.layout.SpacerKt.Spacer (R8 name ex1.a).
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;

public final class ex1 {
   public static void a(xf0 composer, ky0 modifier) {
      SpacerKt.Spacer(modifier.m, composer.c, 0);
   }
}
