// androidx.compose.ui.Alignment.Companion (R8 name): u = Top, v = CenterVertically.
package unnamed;

import androidx.compose.ui.Alignment;

public final class eg {
   public static final td u = new td(Alignment.Companion.getTop());
   public static final td v = new td(Alignment.Companion.getCenterVertically());
}
