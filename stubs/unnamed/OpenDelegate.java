// Thin adapter for androidx.room.RoomOpenDelegate: the generated delegate takes SqlConnection and returns ValidationResult.
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

public abstract class OpenDelegate {
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public OpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract void createAllTables(SqlConnection connection);

    public abstract void dropAllTables(SqlConnection connection);

    public abstract void onCreate(SqlConnection connection);

    public abstract void onOpen(SqlConnection connection);

    public abstract void onPreMigrate(SqlConnection connection);

    public abstract void onPostMigrate(SqlConnection connection);

    /**
     * Room's name for this step is onValidateSchema; toRoomDelegate forwards that call here and
     * copies isValid and message into Room's ValidationResult.
     */
    public abstract ValidationResult validateMigration(SqlConnection connection);

    /** The Room delegate that hands each call on to this one. */
    public final RoomOpenDelegate toRoomDelegate() {
        // Each forwarded call wraps Room's SQLiteConnection in a new SqlConnection.
        return new RoomOpenDelegate(version, identityHash, legacyIdentityHash) {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                OpenDelegate.this.createAllTables(new SqlConnection(connection));
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                OpenDelegate.this.dropAllTables(new SqlConnection(connection));
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
                OpenDelegate.this.onCreate(new SqlConnection(connection));
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                OpenDelegate.this.onOpen(new SqlConnection(connection));
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                OpenDelegate.this.onPreMigrate(new SqlConnection(connection));
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
                OpenDelegate.this.onPostMigrate(new SqlConnection(connection));
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                unnamed.ValidationResult r = validateMigration(new SqlConnection(connection));
                return new RoomOpenDelegate.ValidationResult(r.isValid, r.message);
            }
        };
    }
}
