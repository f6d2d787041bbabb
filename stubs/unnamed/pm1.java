// androidx.compose.foundation.layout.RowKt.rowMeasurePolicy (R8 name pm1.a); the arrangement is a ya (Start) or an nb (spacedBy).
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;

public final class pm1 {
   public static qm1 a(Object arrangement, td alignment, xf0 composer, int changed) {
      Arrangement.Horizontal horizontal = arrangement instanceof nb ? ((nb)arrangement).a : (Arrangement.Horizontal)((ya)arrangement).v;
      return new qm1(RowKt.rowMeasurePolicy(horizontal, alignment.a, composer.c, changed));
   }
}
