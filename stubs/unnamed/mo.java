// The ComposeUiNode factory (R8 name): holds the real Function0.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class mo {
   public final Function0 f;

   public mo(Function0 f) {
      this.f = f;
   }
}
