// R8-merged holder: g = the cached Icons.Outlined.Schedule vector.
package unnamed;

public final class sw {
   public static hl0 g;
}
