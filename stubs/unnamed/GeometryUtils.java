// Compile-only: Compose RectHelper_androidKt.toComposeRect (RectF -> Rect), used by SwitchLambda kind 0.
package unnamed;

import android.graphics.RectF;

public final class GeometryUtils {
    public static Rect toRect(RectF r) {
        return null;
    }
}
