// Thin adapter for LifecycleOwnerKt.getLifecycleScope and Intrinsics.throwUninitializedPropertyAccessException.
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static ActivityScope lifecycleScope(LifecycleOwner owner) {
        return new ActivityScope(LifecycleOwnerKt.getLifecycleScope(owner));
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /** Room's FTS option parser (used through FtsTableInfo). */
    public static java.util.Set<String> parseFtsOptions(String createSql) {
        return new androidx.room.util.FtsTableInfo("", java.util.Collections.emptySet(), createSql).options;
    }

    /** kotlin.collections.SetsKt.build: the filled set itself. */
    public static SetBuilder buildSet(SetBuilder set) {
        return set;
    }
}
