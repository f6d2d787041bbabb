// Thin adapter for androidx.room.util.DBUtil.performSuspending; frameClock (Compose's monotonic frame clock) is compile-only.
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class FrameSupport {
    public interface Clock {
        Object withFrame(Object callback, Object cont);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object runQuery(Continuation cont, Function1 block, RoomDatabase db, boolean readOnly, boolean inTransaction) {
        return DBUtil.performSuspending(db, readOnly, inTransaction, block, cont);
    }

    public static Clock frameClock(CoroutineContext context) {
        // Always null here, unlike Compose, which takes the clock from the context or throws.
        return null;
    }
}
