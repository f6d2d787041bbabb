package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.tortatro.callervault.MainActivity;

import java.util.Map;

/** Sends app events ({type, ...}) to the Dart side on the events channel, on the main thread. */
public final class EventLogger {
    public static final EventLogger INSTANCE = new EventLogger();

    private static final MethodChannel EVENTS = new MethodChannel(MainActivity.EVENTS_CHANNEL);

    private EventLogger() {
    }

    public static void log(Map event) {
        Log.d("CallerVaultEvent", String.valueOf(event));
        // Events reach the channel only from the main thread. From any other thread they are
        // posted to the main looper and sent later, in the order posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EVENTS.invokeMethod("event", event);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> EVENTS.invokeMethod("event", event));
        }
    }
}
