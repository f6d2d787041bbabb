// Thin adapter for kotlin.text.StringsKt (E = isBlank, J = removePrefix, Q = takeLast); E and Q are StringUtils'.
package unnamed;

import kotlin.text.StringsKt;

public final class kz1 {
    private kz1() {
    }

    public static boolean E(CharSequence s) {
        return StringUtils.isBlank(s);
    }

    public static String Q(String s, int n) {
        return StringUtils.takeLast(s, n);
    }

    public static String J(String s, CharSequence prefix) {
        return StringsKt.removePrefix(s, prefix);
    }
}
