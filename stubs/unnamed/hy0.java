// androidx.compose.ui.Modifier.Companion (R8 name): a = the empty Modifier.
package unnamed;

import androidx.compose.ui.Modifier;

public final class hy0 extends ky0 {
   public static final hy0 a = new hy0();

   private hy0() {
      super(Modifier.Companion);
   }
}
