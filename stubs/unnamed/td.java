// androidx.compose.ui.Alignment.Vertical (R8 name): holds the real alignment.
package unnamed;

import androidx.compose.ui.Alignment;

public final class td {
   public final Alignment.Vertical a;

   public td(Alignment.Vertical a) {
      this.a = a;
   }
}
