// Thin adapter for androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow.
package unnamed;

import androidx.room.util.SQLiteStatementUtil;

public final class StatementUtils {
    private StatementUtils() {
    }

    public static int columnIndexOrThrow(SqlStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement.statement, name);
    }
}
