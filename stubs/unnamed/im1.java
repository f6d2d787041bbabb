// androidx.compose.foundation.shape.RoundedCornerShapeKt (R8 name): a = CircleShape.
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.Shape;

public final class im1 {
   public static final Shape a = RoundedCornerShapeKt.getCircleShape();
}
