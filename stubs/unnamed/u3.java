// R8 API-31 outline: is the throwable a ForegroundServiceStartNotAllowedException.
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.os.Build;

public final class u3 {
    public static boolean x(Throwable t) {
        return Build.VERSION.SDK_INT >= 31 && t instanceof ForegroundServiceStartNotAllowedException;
    }
}
