// androidx.compose.runtime.Composer.Companion (R8 name): a = Empty, what xf0.L() returns for a slot not yet remembered.
package unnamed;

import androidx.compose.runtime.Composer;

public final class yn {
   public static final ya a = new ya(Composer.Companion.getEmpty());
}
