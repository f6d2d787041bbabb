// Thin adapter for androidx.core.app.RemoteInput; R8 folded the result key in, it is the one the reply receiver reads.
package unnamed;

import android.os.Bundle;
import androidx.core.app.RemoteInput;
import app.tortatro.callervault.service.CreateMessageNotificationReceiver;
import java.util.Set;

public final class ej1 {
    public final RemoteInput real;

    public ej1(CharSequence label, Bundle extras, Set<String> allowedDataTypes) {
        RemoteInput.Builder builder = new RemoteInput.Builder(CreateMessageNotificationReceiver.KEY_REPLY_TEXT).setLabel(label).addExtras(extras);
        for (String type : allowedDataTypes) builder.setAllowDataType(type, true);
        real = builder.build();
    }
}
