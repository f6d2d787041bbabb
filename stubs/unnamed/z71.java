// Thin adapter for kotlin.Pair under its minified name: the same as unnamed.Pair.
package unnamed;

public final class z71 extends Pair {
    public z71(Object first, Object second) {
        super(first, second);
    }
}
