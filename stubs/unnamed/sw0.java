// R8-merged holder: MapsKt.mapOf (B) and ContextCompat.checkSelfPermission (g), handing on to MapUtils.
package unnamed;

import android.content.Context;
import java.util.Map;

public final class sw0 {
    public static Map B(z71... pairs) {
        return MapUtils.mapOf(pairs);
    }

    public static int g(Context context, String permission) {
        return MapUtils.checkSelfPermission(context, permission);
    }

    // MessageCard: the cached Icons.Outlined.CalendarToday vector
    public static hl0 l;
}
