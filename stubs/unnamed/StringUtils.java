// Thin adapter for kotlin.text.StringsKt (isBlank, trim, takeLast, contains, indexOf, regionMatches, indexOfAny).
package unnamed;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static String takeLast(String s, int n) {
        return StringsKt.takeLast(s, n);
    }

    public static boolean contains(CharSequence s, CharSequence other) {
        return StringsKt.contains(s, other, false);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** indexOf(s, other, startIndex); mask 4 = ignoreCase defaulted. */
    public static int indexOf(CharSequence s, String other, int startIndex, int mask) {
        // mask is ignored: startIndex is always used as given and ignoreCase is always false.
        return StringsKt.indexOf(s, other, startIndex, false);
    }

    public static boolean regionMatchesAt(CharSequence s, int offset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(s, offset, other, otherOffset, length, ignoreCase);
    }

    public static int indexOfAny(CharSequence s, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(s, chars, startIndex, ignoreCase);
    }
}
