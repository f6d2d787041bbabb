// Thin adapter for kotlin.ranges.RangesKt.coerceIn and its companions.
package unnamed;

import kotlin.ranges.RangesKt;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static java.util.List listOfAll(Object[] items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }

    public static java.util.List listOfOne(Object item) {
        return kotlin.collections.CollectionsKt.listOf(item);
    }

    public static java.util.List<String> singleList(String item) {
        return java.util.Collections.singletonList(item);
    }

    public static java.util.List<String> asList(String[] items) {
        return java.util.Arrays.asList(items);
    }
}
