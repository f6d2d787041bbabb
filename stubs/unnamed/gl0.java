// androidx.compose.ui.graphics.vector.ImageVector.Builder (R8 name): a = addPath(nodes, fill), b = build.
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import java.util.ArrayList;
import java.util.List;

public final class gl0 {
   public final ImageVector.Builder builder;

   public gl0(String name) {
      this.builder = ComposeCalls.vectorBuilder(name);
   }

   // nodes may hold n91/r91 added next to the real PathNodes of oi0
   public static void a(gl0 vector, List nodes, xw1 fill) {
      List<PathNode> path = new ArrayList<>();
      for (Object node : nodes) {
         path.add(node instanceof n91 ? ((n91)node).node : node instanceof r91 ? ((r91)node).node : (PathNode)node);
      }
      ComposeCalls.addPath(vector.builder, path, fill.brush);
   }

   public hl0 b() {
      return new hl0(builder.build());
   }
}
