// androidx.compose.runtime.Updater.set (R8 name cw1.f): sets a node property when inserting or when the value changed.
package unnamed;

import androidx.compose.runtime.Composer;
import java.util.Objects;

public final class cw1 {
   public static void f(g9 setter, xf0 composer, Object value) {
      Object real = value instanceof ky0 ? ((ky0)value).m : value instanceof wl ? ((wl)value).p
            : value instanceof qm1 ? ((qm1)value).p : value instanceof ja1 ? ((ja1)value).m : value;
      Composer c = composer.c;
      if (c.getInserting() || !Objects.equals(c.rememberedValue(), real)) {
         c.updateRememberedValue(real);
         c.apply(real, setter.f);
      }
   }
}
