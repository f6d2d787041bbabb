// Stand-in for kotlin.Pair with its two values as public fields (the callers read .first/.second).
package unnamed;

/**
 * No equals or hashCode here, unlike kotlin.Pair, which compares both values.
 */
public class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
