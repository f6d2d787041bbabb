// Thin adapter for androidx.core.app.NotificationCompat.Builder: the caller fills the fields, a() builds the real notification.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import androidx.core.app.NotificationCompat;
import java.util.ArrayList;

public final class w21 {
    public final NotificationCompat.Builder real;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int h;
    public String k;
    public final Notification o = new Notification();
    public final ArrayList<v21> b = new ArrayList<>();
    private oh2 style;

    public w21(Context context, String channelId) {
        real = new NotificationCompat.Builder(context, channelId);
    }

    /** Builder.limitCharSequenceLength: cut to 5120 characters. */
    public static CharSequence b(CharSequence s) {
        return s != null && s.length() > 5120 ? s.subSequence(0, 5120) : s;
    }

    /** setFlag: 16 = auto-cancel, 2 = ongoing. */
    public void c(int flag, boolean value) {
        if (flag == 16) real.setAutoCancel(value);
        if (flag == 2) real.setOngoing(value);
    }

    public void d(oh2 s) {
        style = s;
    }

    public Notification a() {
        real.setSmallIcon(o.icon).setContentTitle(e).setContentText(f).setContentIntent(g).setPriority(h).setCategory(k);
        if (style != null) real.setStyle(new NotificationCompat.BigTextStyle().bigText(style.k));
        for (v21 action : b) real.addAction(action.real);
        return real.build();
    }
}
