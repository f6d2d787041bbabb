// R8-merged holder of Compose ui helpers: S = requireCoordinator, n = pop of a node stack (both compile-only), w = ClipKt.clip.
package unnamed;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.draw.ClipKt;

public final class yw0 {
    public static Object S(Object node, int kind) {
        return null;
    }

    public static jy0 n(q01 stack) {
        return null;
    }

    // androidx.compose.ui.draw.ClipKt.clip
    public static ky0 w(ky0 modifier, Shape shape) {
        return new ky0(ClipKt.clip(modifier.m, shape));
    }
}
