// androidx.compose.ui.text.font.FontWeight (R8 name): holds the real weight; o = SemiBold.
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

public final class kc0 {
   public static final kc0 o = new kc0(FontWeight.Companion.getSemiBold());
   public final FontWeight w;

   public kc0(FontWeight w) {
      this.w = w;
   }
}
