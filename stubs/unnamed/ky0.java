// androidx.compose.ui.Modifier (R8 name): holds the real Modifier.
package unnamed;

import androidx.compose.ui.Modifier;

public class ky0 {
   public final Modifier m;

   public ky0(Modifier m) {
      this.m = m;
   }
}
