// androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo (R8 name): holds the real node.
package unnamed;

import androidx.compose.ui.graphics.vector.PathNode;

public final class r91 {
   public final PathNode node;

   public r91(float x1, float y1, float x2, float y2) {
      this.node = new PathNode.ReflectiveCurveTo(x1, y1, x2, y2);
   }
}
