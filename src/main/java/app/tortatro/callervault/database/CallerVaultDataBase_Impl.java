/*
 * Supplies Room's hooks for CallerVaultDataBase: the open delegate that creates the schema, an
 * invalidation tracker over the three tables, and clearing them.
 */
package app.tortatro.callervault.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import java.util.HashMap;
import unnamed.CallerVaultOpenDelegate;
import unnamed.SqlConnection;

/** What Room's compiler would generate for CallerVaultDataBase, around the generated open delegate. */
public final class CallerVaultDataBase_Impl extends CallerVaultDataBase {
    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new CallerVaultOpenDelegate(this).toRoomDelegate();
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the tables the open delegate creates. The FTS table is listed so
        // that its writes also reach observers.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "task_history", "task_history_fts", "pending_operations");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "task_history", "task_history_fts", "pending_operations");
    }

    public void initInvalidationTracker(SqlConnection connection) {
        internalInitInvalidationTracker(connection.connection);
    }
}
