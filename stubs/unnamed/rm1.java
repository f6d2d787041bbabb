// androidx.compose.foundation.layout.RowScopeInstance.weight (R8 name rm1.a), fill = true.
package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class rm1 {
   public static ky0 a(float weight) {
      return new ky0(RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true));
   }
}
