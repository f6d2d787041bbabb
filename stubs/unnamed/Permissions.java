// Thin adapter for androidx.core.content.ContextCompat.checkSelfPermission (the same as MapUtils.checkSelfPermission).
package unnamed;

import android.content.Context;

public final class Permissions {
    private Permissions() {
    }

    public static int checkSelf(Context context, String permission) {
        return MapUtils.checkSelfPermission(context, permission);
    }
}
