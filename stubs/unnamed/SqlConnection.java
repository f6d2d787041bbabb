// Thin adapter for androidx.sqlite.SQLiteConnection.
package unnamed;

import androidx.sqlite.SQLiteConnection;

public final class SqlConnection {
    public final SQLiteConnection connection;

    public SqlConnection(SQLiteConnection connection) {
        this.connection = connection;
    }

    public SqlStatement prepare(String sql) {
        return new SqlStatement(connection.prepare(sql));
    }
}
