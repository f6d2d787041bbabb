// Compile-only: Room DBUtil.query (R8 name ti2.N).
package unnamed;

import android.database.Cursor;

public final class ti2 {
    public static Cursor N(Object db, yl1 query) {
        return null;
    }
}
