// androidx.compose.ui.graphics.vector.PathNode.CurveTo (R8 name): holds the real node.
package unnamed;

import androidx.compose.ui.graphics.vector.PathNode;

public final class n91 {
   public final PathNode node;

   public n91(float x1, float y1, float x2, float y2, float x3, float y3) {
      this.node = new PathNode.CurveTo(x1, y1, x2, y2, x3, y3);
   }
}
