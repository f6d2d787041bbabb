// Thin adapter for kotlin.collections.CollectionsKt helpers (collectionSizeOrDefault).
package unnamed;

import java.util.Collection;

public final class CollectionUtils {
    public static int sizeOrDefault(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }

    public static boolean containsAny(Iterable<?> items, Object other) {
        for (Object item : items) {
            if (((Collection<?>) other).contains(item)) return true;
        }
        return false;
    }

    public static Collection plus(Collection items, java.util.List more) {
        return kotlin.collections.CollectionsKt.plus(items, (Iterable) more);
    }
}
