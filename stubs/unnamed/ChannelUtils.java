// Thin adapter for kotlinx.coroutines.BuildersKt.withContext; awaitClose (ProduceKt) is compile-only.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class ChannelUtils {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object withContext(CoroutineContext context, Object block, Continuation cont) {
        return BuildersKt.withContext(context, (Function2) block, cont);
    }

    /**
     * Returns null at once; kotlinx's awaitClose suspends until the channel closes, then runs the
     * block.
     */
    public static Object awaitClose(Object channel, Object block, Object cont) {
        return null;
    }
}
