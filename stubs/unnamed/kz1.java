// Thin adapter for kotlin.text.StringsKt (E = isBlank, J = removePrefix, Q = takeLast).
package unnamed;

import kotlin.text.StringsKt;

public final class kz1 {
    private kz1() {
    }

    public static boolean E(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static String Q(String s, int n) {
        return StringsKt.takeLast(s, n);
    }

    public static String J(String s, CharSequence prefix) {
        return StringsKt.removePrefix(s, prefix);
    }
}
