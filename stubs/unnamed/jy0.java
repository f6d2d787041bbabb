// Compile-only: Compose Modifier.Node (m = aggregateChildKindSet, l = kindSet, o = child).
package unnamed;

public class jy0 {
    public int m;
    public int l;
    public jy0 o;
}
