// A ComposeUiNode property setter (R8 name): holds the real Function2.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class g9 {
   public final Function2 f;

   public g9(Function2 f) {
      this.f = f;
   }
}
