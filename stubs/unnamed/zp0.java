// Compose R8 names: A = currentCompositeKeyHash, n = Modifier.clickable$default (mask bits 1, 2: enabled, label defaulted).
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.ComposablesKt;

public final class zp0 {
   public static int A(xf0 composer) {
      return ComposablesKt.getCurrentCompositeKeyHash(composer.c, 0);
   }

   public static ky0 n(ky0 modifier, boolean enabled, String label, Function0<Object> onClick, int mask) {
      return new ky0(ComposeCalls.clickableOf(modifier.m, (mask & 1) != 0 || enabled, (mask & 2) != 0 ? null : label, onClick));
   }
}
