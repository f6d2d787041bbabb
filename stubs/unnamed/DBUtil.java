// Compile-only: Room DBUtil.query.
package unnamed;

import android.database.Cursor;

public final class DBUtil {
    public static Cursor query(Object db, RoomSQLiteQuery query) {
        // Null here, unlike Room, which runs the query and returns its cursor.
        return null;
    }
}
