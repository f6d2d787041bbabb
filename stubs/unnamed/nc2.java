// androidx.compose.ui.graphics.vector.VectorKt (R8 name): a = DefaultFillType.
package unnamed;

import androidx.compose.ui.graphics.vector.VectorKt;

public final class nc2 {
   public static final int a = VectorKt.getDefaultFillType();
}
