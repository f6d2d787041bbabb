// Compile-only: Compose MutableVector (j = content, l = size, b = add).
package unnamed;

public final class q01 {
    public Object[] j;
    public int l;

    public q01(Object[] content) {
    }

    public void b(Object item) {
        throw new UnsupportedOperationException();
    }
}
