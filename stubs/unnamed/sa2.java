// kotlin.Unit (R8 name): a = Unit.INSTANCE.
package unnamed;

import kotlin.Unit;

public final class sa2 {
   public static final Unit a = Unit.INSTANCE;
}
