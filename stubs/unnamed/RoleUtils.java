// Stand-in for R8's API-29 RoleManager outlines for the call-screening role.
package unnamed;

import android.app.role.RoleManager;
import android.content.Intent;

public final class RoleUtils {
    private RoleUtils() {
    }

    public static boolean isHeld(RoleManager rm) {
        return rm.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
    }

    public static boolean isRoleAvailable(RoleManager rm) {
        return rm.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING);
    }

    public static boolean isCallScreeningAvailable(RoleManager rm) {
        return rm.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING);
    }

    public static Intent createRequestRoleIntent(RoleManager rm) {
        return rm.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
    }

    /** API-34 outline: startForeground with the types the manifest declares. */
    public static void promoteToForeground(android.app.Service service, android.app.Notification notification) {
        // The id is fixed, so each call reuses one notification id and replaces the earlier
        // notification.
        service.startForeground(401, notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }
}
