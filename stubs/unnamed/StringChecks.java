// Thin adapter for kotlin.text.StringsKt.isBlank (the same as StringUtils.isBlank).
package unnamed;


public final class StringChecks {
    public static boolean isBlank(String s) {
        return StringUtils.isBlank(s);
    }
}
