package unnamed;

import android.content.Context;

public final class ContactResolver {
    /** The normalized number, which the coordinator compares with PhoneNumbers.normalize. */
    public static String resolveName(Context context, String phone) {
        // Gives the last 10 digits of phone, and "" for a null phone.
        return PhoneNumbers.normalize(context, phone);
    }
}
