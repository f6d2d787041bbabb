// Arrangement.spacedBy(Dp) (R8 name nb): holds the real arrangement.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;

public final class nb {
   public final Arrangement.HorizontalOrVertical a;

   public nb(float space) {
      this.a = ComposeCalls.spacedBy(space);
   }
}
