// androidx.compose.runtime.CompositionLocalMap (R8 name): holds the real map.
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

public final class ja1 {
   public final CompositionLocalMap m;

   public ja1(CompositionLocalMap m) {
      this.m = m;
   }
}
