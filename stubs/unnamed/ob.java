// androidx.compose.foundation.layout.Arrangement (R8 name): a = Start.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;

public final class ob {
   public static final ya a = new ya(Arrangement.INSTANCE.getStart());
}
