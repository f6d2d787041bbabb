// R8 outlines: o = the API-26 outline placeholder (no-op), r = ContextCompat.startForegroundService.
package unnamed;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;

public final class kc {
    public static void o() {
    }

    public static void r(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
