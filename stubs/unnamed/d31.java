// Thin adapter for androidx.core.app.NotificationManagerCompat.
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import androidx.core.app.NotificationManagerCompat;

public final class d31 {
    public final NotificationManagerCompat real;

    public d31(Context context) {
        real = NotificationManagerCompat.from(context);
    }

    @SuppressLint("MissingPermission")
    public void a(int id, Notification notification) {
        real.notify(id, notification);
    }
}
