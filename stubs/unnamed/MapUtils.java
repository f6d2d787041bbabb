// Thin adapter for kotlin.collections.MapsKt.mapOf and ContextCompat.checkSelfPermission.
package unnamed;

import android.content.Context;
import androidx.core.content.ContextCompat;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    /** A map of the pairs in argument order. */
    public static Map mapOf(Pair... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Pair p : pairs) {
            map.put(p.first, p.second);
        }
        return map;
    }

    /** kotlin.collections.MapsKt.mapOf(vararg pairs), the array form. */
    public static Map toMap(Pair[] pairs) {
        return mapOf(pairs);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** kotlin.jdk7.AutoCloseableKt.closeFinally for a statement. */
    public static void closeFinally(SqlStatement statement, Throwable cause) {
        kotlin.jdk7.AutoCloseableKt.closeFinally(statement, cause);
    }
}
