// androidx.compose.runtime.Updater.set and the SetCompositeKeyHash step (inline in Compose): set a node property.
package unnamed;

import androidx.compose.runtime.Composer;
import java.util.Objects;
import kotlin.jvm.functions.Function2;

public final class Updater {
   /** Sets a node property when inserting or when the value changed. */
   public static void set(Function2 setter, Composer composer, Object value) {
      if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
         composer.updateRememberedValue(value);
         composer.apply(value, setter);
      }
   }

   /**
    * Unlike set and Compose's Updater.set, this applies on every call, with no
    * inserting-or-changed check.
    */
   public static void setCompositeKeyHash(int hash, Composer composer, int value, Function2 block) {
      composer.updateRememberedValue(hash);
      composer.apply(value, block);
   }
}
