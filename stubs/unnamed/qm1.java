// androidx.compose.foundation.layout.RowMeasurePolicy (R8 name): holds the real MeasurePolicy.
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

public final class qm1 {
   public final MeasurePolicy p;

   public qm1(MeasurePolicy p) {
      this.p = p;
   }
}
