// Thin adapter for androidx.core.app.NotificationCompat.Action.
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

public final class v21 {
    public final NotificationCompat.Action real;

    public v21(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, ej1[] remoteInputs) {
        NotificationCompat.Action.Builder builder = new NotificationCompat.Action.Builder(icon, title, intent).addExtras(extras);
        if (remoteInputs != null) {
            for (ej1 input : remoteInputs) builder.addRemoteInput(input.real);
        }
        real = builder.build();
    }
}
