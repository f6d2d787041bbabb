// Thin adapter for androidx.room.util.DBUtil.dropFtsSyncTriggers.
package unnamed;

import androidx.room.util.DBUtil;

public final class PlatformUtils {
    private PlatformUtils() {
    }

    public static void dropFtsSyncTriggers(SqlConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection.connection);
    }
}
