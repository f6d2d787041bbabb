// Thin adapter for Room's withTransactionContext (internal in Kotlin; the transaction context withTransaction runs its body on).
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import kotlin.coroutines.Continuation;

public final class RoomTransactions {
    private RoomTransactions() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object run(LockedScopeWrapper block, RoomDatabase db, Continuation cont) {
        return RoomDatabaseKt.withTransactionContext(db, c -> block.run((Continuation) c), cont);
    }
}
