// R8-merged holder (non-final: other fragments extend it): z = RangesKt.coerceIn, U = CollectionsKt.listOf.
package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.List;

public class mh2 {
    public static int z(int value, int min, int max) {
        return NumberUtils.coerceIn(value, min, max);
    }

    // kotlin.collections.CollectionsKt.listOf(vararg)
    public static List U(Object[] items) {
        return CollectionsKt.listOf(items);
    }
}
