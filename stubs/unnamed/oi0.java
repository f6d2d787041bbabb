// androidx.compose.ui.graphics.vector.PathBuilder (R8 name): j = its node list; i moveTo, g lineTo, h lineToRelative, e curveToRelative, f/m horizontal/verticalLineToRelative, j reflectiveCurveToRelative, d close.
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import java.util.ArrayList;

public final class oi0 {
   private final PathBuilder path = new PathBuilder();
   public final ArrayList j = (ArrayList)path.getNodes();

   public oi0(int unused) {
   }

   public void i(float x, float y) {
      path.moveTo(x, y);
   }

   public void g(float x, float y) {
      path.lineTo(x, y);
   }

   public void h(float dx, float dy) {
      path.lineToRelative(dx, dy);
   }

   public void e(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
      path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3);
   }

   public void f(float dx) {
      path.horizontalLineToRelative(dx);
   }

   public void m(float dy) {
      path.verticalLineToRelative(dy);
   }

   public void j(float dx1, float dy1, float dx2, float dy2) {
      path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2);
   }

   public void d() {
      path.close();
   }
}
