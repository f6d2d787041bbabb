// R8 API-28 outline: WindowManager.LayoutParams.layoutInDisplayCutoutMode = ALWAYS (3).
package unnamed;

import android.view.WindowManager;

public final class CutoutHelper {
    public static void setAlwaysCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 3;
    }
}
