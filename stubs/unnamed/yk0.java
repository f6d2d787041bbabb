// Material Icon (R8 name yk0.a) drawn with foundation Image (ComposeCalls.Icon).
package unnamed;

public final class yk0 {
   public static void a(hl0 icon, String description, ky0 modifier, long tint, xf0 composer, int changed) {
      ComposeCalls.Icon(icon.v, description, modifier.m, tint, composer.c, 0);
   }
}
