// Compile-only: Compose DelegatingNode (y = delegate).
package unnamed;

public class qy extends jy0 {
    public jy0 y;
}
