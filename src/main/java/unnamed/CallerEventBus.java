package unnamed;

import java.util.Map;

/** The coordinator's name for the app's event sink: the same as EventLogger.log. */
public final class CallerEventBus {
    private CallerEventBus() {
    }

    /**
     * A pass-through; changing EventLogger.log changes both names.
     */
    public static void emit(Map event) {
        EventLogger.log(event);
    }
}
