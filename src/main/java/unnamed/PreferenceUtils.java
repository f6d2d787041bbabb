package unnamed;

import android.content.SharedPreferences;

public final class PreferenceUtils {
    /** Flutter's shared_preferences stores ints as Long, so any Number is read; other values give the default. */
    public static int getInt(SharedPreferences prefs, String key, int defaultValue) {
        Object value = prefs.getAll().get(key);
        // A stored double is truncated, and a Long outside the Int range wraps under intValue.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }
}
