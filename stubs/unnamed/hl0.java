// androidx.compose.ui.graphics.vector.ImageVector (R8 name): holds the real vector.
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class hl0 {
   public final ImageVector v;

   public hl0(ImageVector v) {
      this.v = v;
   }
}
