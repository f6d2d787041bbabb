// Stands for kotlin.jvm.internal.Intrinsics.areEqual (null-safe equals).
package unnamed;

import java.util.Objects;

public final class Strings {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
