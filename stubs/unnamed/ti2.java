// R8-merged holder: N = Room DBUtil.query (compile-only), c = Compose ColorKt.Color.
package unnamed;

import androidx.compose.ui.graphics.ColorKt;
import android.database.Cursor;

public final class ti2 {
    public static Cursor N(Object db, yl1 query) {
        return null;
    }

    // androidx.compose.ui.graphics.ColorKt.Color(long)
    public static long c(long color) {
        return ColorKt.Color(color);
    }
}
