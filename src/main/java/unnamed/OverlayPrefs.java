package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads the overlay settings the Dart side keeps in FlutterSharedPreferences. */
public final class OverlayPrefs {
    private OverlayPrefs() {
    }

    /** The same as PreferenceUtils.getInt (Flutter stores ints as Long). */
    public static int getInt(SharedPreferences prefs, String key, int defaultValue) {
        return PreferenceUtils.getInt(prefs, key, defaultValue);
    }

    /** The ringing card's auto-dismiss delay: flutter.overlay_bubble_seconds (5..120, default 20) in ms. */
    public static long dismissDelayMs(Context context) {
        // The file Flutter's shared_preferences plugin writes. Its keys carry the "flutter."
        // prefix.
        SharedPreferences prefs = context.getSharedPreferences("FlutterSharedPreferences", 0);
        // Clamped before scaling: 3 gives 5000 ms, 300 gives 120000, and a missing key gives
        // 20000.
        return NumberUtils.coerceIn(getInt(prefs, "flutter.overlay_bubble_seconds", 20), 5, 120) * 1000L;
    }
}
