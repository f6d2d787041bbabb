// Thin adapter for androidx.sqlite.SQLiteStatement.
package unnamed;

import androidx.sqlite.SQLiteStatement;

public final class SqlStatement implements AutoCloseable {
    public final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public boolean step() {
        return statement.step();
    }

    public String getText(int index) {
        return statement.getText(index);
    }

    @Override
    public void close() {
        statement.close();
    }
}
