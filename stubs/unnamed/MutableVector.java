// Compile-only: Compose MutableVector.
package unnamed;

public final class MutableVector {
    public Object[] content;
    public int size;

    public MutableVector(Object[] content) {
    }

    /**
     * Throws here; Compose's MutableVector appends the item.
     */
    public void add(Object item) {
        throw new UnsupportedOperationException();
    }
}
