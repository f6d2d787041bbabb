// Thin adapter for androidx.core.app.NotificationCompat.BigTextStyle (k = the big text; applied by w21.a()).
package unnamed;

public final class oh2 {
    public CharSequence k;
}
