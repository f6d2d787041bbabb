// androidx.compose.ui.graphics.SolidColor (R8 name): holds the real brush.
package unnamed;

import androidx.compose.ui.graphics.Brush;

public final class xw1 {
   public final Brush brush;

   public xw1(long color) {
      this.brush = ComposeCalls.solid(color);
   }
}
