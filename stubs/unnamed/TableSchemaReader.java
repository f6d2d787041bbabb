// Thin adapter for androidx.room.util.TableInfo.read(SQLiteConnection, String).
package unnamed;

import androidx.room.util.TableInfo;

public final class TableSchemaReader {
    private TableSchemaReader() {
    }

    public static TableSchema read(SqlConnection connection, String tableName) {
        return new TableSchema(TableInfo.read(connection.connection, tableName));
    }
}
