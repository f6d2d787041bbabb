package unnamed;

import android.content.Context;

/** The one form numbers are compared in: the last 10 digits ("" when there are none). */
public final class PhoneNumbers {
    private PhoneNumbers() {
    }

    public static String normalize(Context context, String phone) {
        if (phone == null) return "";
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char c = phone.charAt(i);
            // isDigit also accepts non-ASCII digits, and they are kept as they are.
            if (Character.isDigit(c)) digits.append(c);
        }
        // For example, "+1 (555) 010-2030" has 11 digits and gives "5550102030".
        return StringUtils.takeLast(digits.toString(), 10);
    }
}
