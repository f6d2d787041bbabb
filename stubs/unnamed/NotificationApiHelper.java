// R8 API-26 outline placed before the notification-channel code (same as kc.o); does nothing.
package unnamed;

public final class NotificationApiHelper {
    public static void initialize() {
    }
}
