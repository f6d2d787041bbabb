// androidx.compose.foundation.layout.ColumnMeasurePolicy (R8 name): holds the real MeasurePolicy.
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

public final class wl {
   public final MeasurePolicy p;

   public wl(MeasurePolicy p) {
      this.p = p;
   }
}
