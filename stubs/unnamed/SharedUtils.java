// Adapter: triggerSync is the app's SyncHelper.syncPendingMessages; forEachGesture (Compose awaitEachGesture) is compile-only.
package unnamed;

import android.content.Context;

public final class SharedUtils {
    public static void triggerSync(Context context) {
        SyncHelper.syncPendingMessages(context);
    }

    /**
     * Returns null without running block, unlike Compose's forEachGesture, which runs it for each
     * gesture.
     */
    public static Object forEachGesture(Object scope, Object block, Object cont) {
        return null;
    }
}
