// Thin adapter for androidx.room.util.DBUtil.performBlocking (runs a query block on a Room connection).
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class SharedHelpers {
    private SharedHelpers() {
    }

    public static Object performQuery(Function1<? super SQLiteConnection, ?> block, RoomDatabase db, boolean readOnly, boolean inTransaction) {
        return DBUtil.performBlocking(db, readOnly, inTransaction, block);
    }
}
