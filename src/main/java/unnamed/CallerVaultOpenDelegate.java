/*
 * Creates, drops and checks the SQLite schema for three app tables: task_history, its FTS4
 * companion task_history_fts, and pending_operations. createAllTables issues the CREATE statements
 * and records a hash in room_master_table, and dropAllTables removes the three app tables.
 * validateMigration builds the expected schema in memory and compares it, table by table, with
 * what the live connection holds. The lifecycle hooks use the connection too: onOpen starts the
 * database's invalidation tracking and onPostMigrate passes the connection to the FTS trigger
 * helper. The expected schema in validateMigration must stay in step with createAllTables, or
 * validation fails.
 */
package unnamed;

import app.tortatro.callervault.database.CallerVaultDataBase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CallerVaultOpenDelegate extends OpenDelegate {
    /**
     * Database instance given at construction; only onOpen uses it, to start invalidation
     * tracking.
     */
    public final CallerVaultDataBase_Impl db;

    public CallerVaultOpenDelegate(CallerVaultDataBase_Impl db) {
        // Passes the value 2 and two hash strings to OpenDelegate; the first hash is the same
        // string that createAllTables writes into room_master_table, so the two must be changed
        // together.
        super(2, "57e1c91c84c212552bf0ec5835a59efb", "8cc8e3f07f3dc219a0e6fbb6f617e6f6");
        this.db = db;
    }

    @Override
    public final void createAllTables(SqlConnection connection) {
        // getClass() on a null connection throws NullPointerException, so each hook fails fast
        // before running any SQL.
        connection.getClass();
        // Every statement uses IF NOT EXISTS, so rerunning it on a database that already has these
        // objects leaves them in place. messageRefNo is the primary key, not id, and only
        // createDate, lastDate and completeDate may hold NULL.
        SecureStore.execSQL(connection, "CREATE TABLE IF NOT EXISTS `task_history` (`id` INTEGER NOT NULL, `messageRefNo` TEXT NOT NULL, `name` TEXT NOT NULL, `mobileNo` TEXT NOT NULL, `priority` TEXT NOT NULL, `clientMobileNo` TEXT NOT NULL, `clientName` TEXT NOT NULL, `clientType` TEXT NOT NULL, `clientAddress` TEXT NOT NULL, `status` TEXT NOT NULL, `createDate` INTEGER, `lastDate` INTEGER, `completeDate` INTEGER, `message` TEXT NOT NULL, `remark` TEXT NOT NULL, PRIMARY KEY(`messageRefNo`))");
        SecureStore.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_task_history_mobileNo` ON `task_history` (`mobileNo`)");
        SecureStore.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_task_history_clientMobileNo_createDate` ON `task_history` (`clientMobileNo`, `createDate`)");
        SecureStore.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_task_history_status` ON `task_history` (`status`)");
        SecureStore.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_task_history_createDate` ON `task_history` (`createDate`)");
        // The FTS4 table copies ten task_history columns but leaves out priority, status and the
        // three date columns. validateMigration parses this exact statement to get the expected
        // options, so an edit here must be repeated there.
        SecureStore.execSQL(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `task_history_fts` USING FTS4(`id` INTEGER NOT NULL, `messageRefNo` TEXT NOT NULL, `name` TEXT NOT NULL, `mobileNo` TEXT NOT NULL, `clientMobileNo` TEXT NOT NULL, `clientName` TEXT NOT NULL, `clientType` TEXT NOT NULL, `clientAddress` TEXT NOT NULL, `message` TEXT NOT NULL, `remark` TEXT NOT NULL)");
        SecureStore.execSQL(connection, "CREATE TABLE IF NOT EXISTS `pending_operations` (`clientMessageId` TEXT NOT NULL, `type` TEXT NOT NULL, `payload` TEXT NOT NULL, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`clientMessageId`))");
        SecureStore.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, overwriting any earlier hash when the
        // tables are created again.
        SecureStore.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57e1c91c84c212552bf0ec5835a59efb')");
    }

    @Override
    public final void dropAllTables(SqlConnection connection) {
        connection.getClass();
        // Dropping a table in SQLite also drops its indexes, so the four task_history indexes need
        // no statements of their own; room_master_table is not dropped.
        SecureStore.execSQL(connection, "DROP TABLE IF EXISTS `task_history`");
        SecureStore.execSQL(connection, "DROP TABLE IF EXISTS `task_history_fts`");
        SecureStore.execSQL(connection, "DROP TABLE IF EXISTS `pending_operations`");
    }

    @Override
    public final void onCreate(SqlConnection connection) {
        connection.getClass();
    }

    @Override
    public final void onOpen(SqlConnection connection) {
        connection.getClass();
        // Runs on every open, not only the first, and hands the connection to the database for
        // invalidation tracking.
        db.initInvalidationTracker(connection);
    }

    @Override
    public final void onPreMigrate(SqlConnection connection) {
        connection.getClass();
    }

    @Override
    public final void onPostMigrate(SqlConnection connection) {
        connection.getClass();
        PlatformUtils.dropFtsSyncTriggers(connection);
    }

    /**
     * Checks task_history, then task_history_fts, then pending_operations, and returns at the
     * first mismatch with a message that shows the expected and the found schema. A passing result
     * with a null message comes back only when all three match.
     */
    @Override
    public final ValidationResult validateMigration(SqlConnection connection) {
        connection.getClass();
        Map<String, TableColumn> map = new LinkedHashMap<>();
        // The arguments mirror createAllTables: the boolean is true for NOT NULL columns, and the
        // fourth value is 1 only for messageRefNo, the PRIMARY KEY column, and 0 for every other
        // column.
        map.put("id", new TableColumn("id", "INTEGER", true, 0, null, 1));
        map.put("messageRefNo", new TableColumn("messageRefNo", "TEXT", true, 1, null, 1));
        map.put("name", new TableColumn("name", "TEXT", true, 0, null, 1));
        map.put("mobileNo", new TableColumn("mobileNo", "TEXT", true, 0, null, 1));
        map.put("priority", new TableColumn("priority", "TEXT", true, 0, null, 1));
        map.put("clientMobileNo", new TableColumn("clientMobileNo", "TEXT", true, 0, null, 1));
        map.put("clientName", new TableColumn("clientName", "TEXT", true, 0, null, 1));
        map.put("clientType", new TableColumn("clientType", "TEXT", true, 0, null, 1));
        map.put("clientAddress", new TableColumn("clientAddress", "TEXT", true, 0, null, 1));
        map.put("status", new TableColumn("status", "TEXT", true, 0, null, 1));
        map.put("createDate", new TableColumn("createDate", "INTEGER", false, 0, null, 1));
        map.put("lastDate", new TableColumn("lastDate", "INTEGER", false, 0, null, 1));
        map.put("completeDate", new TableColumn("completeDate", "INTEGER", false, 0, null, 1));
        map.put("message", new TableColumn("message", "TEXT", true, 0, null, 1));
        map.put("remark", new TableColumn("remark", "TEXT", true, 0, null, 1));
        Set foreignKeys = new LinkedHashSet<>();
        Set<TableIndex> indices = new LinkedHashSet<>();
        // Index names and column lists must match the CREATE INDEX statements; the composite index
        // lists clientMobileNo before createDate, both ascending.
        indices.add(new TableIndex("index_task_history_mobileNo", false, NumberUtils.singleList("mobileNo"), NumberUtils.singleList("ASC")));
        indices.add(new TableIndex("index_task_history_clientMobileNo_createDate", false, NumberUtils.asList(new String[]{"clientMobileNo", "createDate"}), NumberUtils.asList(new String[]{"ASC", "ASC"})));
        indices.add(new TableIndex("index_task_history_status", false, NumberUtils.singleList("status"), NumberUtils.singleList("ASC")));
        indices.add(new TableIndex("index_task_history_createDate", false, NumberUtils.singleList("createDate"), NumberUtils.singleList("ASC")));
        TableSchema taskHistoryInfo = new TableSchema("task_history", map, foreignKeys, indices);
        // The found schema is read from the live connection and compared with equals against the
        // expected one built above.
        TableSchema taskHistoryExisting = TableSchemaReader.read(connection, "task_history");
        if (!taskHistoryInfo.equals(taskHistoryExisting)) {
            return new ValidationResult("task_history(app.tortatro.callervault.database.entity.TaskHistoryEntity).\n Expected:\n" + taskHistoryInfo + "\n Found:\n" + taskHistoryExisting, false);
        }
        // For the FTS table only the column names and the parsed FTS options are compared, not
        // column types or constraints.
        Set<String> ftsColumns = new LinkedHashSet<>();
        ftsColumns.add("id");
        ftsColumns.add("messageRefNo");
        ftsColumns.add("name");
        ftsColumns.add("mobileNo");
        ftsColumns.add("clientMobileNo");
        ftsColumns.add("clientName");
        ftsColumns.add("clientType");
        ftsColumns.add("clientAddress");
        ftsColumns.add("message");
        ftsColumns.add("remark");
        FtsTableSchema taskHistoryFtsInfo = new FtsTableSchema(ftsColumns, CoroutineUtils.parseFtsOptions("CREATE VIRTUAL TABLE IF NOT EXISTS `task_history_fts` USING FTS4(`id` INTEGER NOT NULL, `messageRefNo` TEXT NOT NULL, `name` TEXT NOT NULL, `mobileNo` TEXT NOT NULL, `clientMobileNo` TEXT NOT NULL, `clientName` TEXT NOT NULL, `clientType` TEXT NOT NULL, `clientAddress` TEXT NOT NULL, `message` TEXT NOT NULL, `remark` TEXT NOT NULL)"));
        SetBuilder columnsSet = new SetBuilder();
        SqlStatement cursor = connection.prepare("PRAGMA table_info(`task_history_fts`)");
        try {
            if (cursor.step()) {
                int nameIndex = StatementUtils.columnIndexOrThrow(cursor, "name");
                do {
                    columnsSet.add(cursor.getText(nameIndex));
                } while (cursor.step());
            }
        } catch (Throwable e) {
            // On any failure the cursor is closed with the exception handed along, then the
            // exception propagates. The success path closes it with null, so it is closed exactly
            // once on either path.
            try {
                throw e;
            } finally {
                MapUtils.closeFinally(cursor, e);
            }
        }
        MapUtils.closeFinally(cursor, null);
        SetBuilder foundColumns = CoroutineUtils.buildSet(columnsSet);
        // Fetches the stored CREATE statement so its FTS options can be parsed the same way as the
        // expected statement.
        SqlStatement cursor2 = connection.prepare("SELECT * FROM sqlite_master WHERE `name` = 'task_history_fts'");
        String createSql;
        try {
            if (cursor2.step()) {
                createSql = cursor2.getText(StatementUtils.columnIndexOrThrow(cursor2, "sql"));
            } else {
                // When sqlite_master has no row for the table, the definition is taken as the
                // empty string.
                createSql = "";
            }
        } catch (Throwable e2) {
            try {
                throw e2;
            } finally {
                MapUtils.closeFinally(cursor2, e2);
            }
        }
        MapUtils.closeFinally(cursor2, null);
        Set ftsOptions = CoroutineUtils.parseFtsOptions(createSql);
        FtsTableSchema taskHistoryFtsExisting = new FtsTableSchema(foundColumns, ftsOptions);
        if (!taskHistoryFtsInfo.equals(taskHistoryFtsExisting)) {
            return new ValidationResult("task_history_fts(app.tortatro.callervault.database.entity.TaskHistoryFts).\n Expected:\n" + taskHistoryFtsInfo + "\n Found:\n" + taskHistoryFtsExisting, false);
        }
        Map<String, TableColumn> pendingMap = new LinkedHashMap<>();
        pendingMap.put("clientMessageId", new TableColumn("clientMessageId", "TEXT", true, 1, null, 1));
        pendingMap.put("type", new TableColumn("type", "TEXT", true, 0, null, 1));
        pendingMap.put("payload", new TableColumn("payload", "TEXT", true, 0, null, 1));
        pendingMap.put("status", new TableColumn("status", "TEXT", true, 0, null, 1));
        pendingMap.put("createdAt", new TableColumn("createdAt", "INTEGER", true, 0, null, 1));
        // pending_operations declares no indexes or foreign keys, so both expected sets stay
        // empty; an index added in createAllTables must be added here too.
        Set pendingForeignKeys = new LinkedHashSet<>();
        Set<TableIndex> pendingIndices = new LinkedHashSet<>();
        TableSchema pendingInfo = new TableSchema("pending_operations", pendingMap, pendingForeignKeys, pendingIndices);
        TableSchema pendingExisting = TableSchemaReader.read(connection, "pending_operations");
        if (!pendingInfo.equals(pendingExisting)) {
            return new ValidationResult("pending_operations(app.tortatro.callervault.database.entity.PendingOperationEntity).\n Expected:\n" + pendingInfo + "\n Found:\n" + pendingExisting, false);
        }
        return new ValidationResult(null, true);
    }
}
