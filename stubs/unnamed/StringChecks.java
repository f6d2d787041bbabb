// Thin adapter for kotlin.text.StringsKt.isBlank.
package unnamed;

import kotlin.text.StringsKt;

public final class StringChecks {
    public static boolean isBlank(String s) {
        return StringsKt.isBlank(s);
    }
}
