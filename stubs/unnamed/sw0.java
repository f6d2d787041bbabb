// R8-merged holder: B = MapsKt.mapOf, g = ContextCompat.checkSelfPermission (both handing on to MapUtils), l = an icon cache (MessageCard).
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
