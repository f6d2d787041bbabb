// Stand-in for Flutter's MethodChannel: a named channel between the app and the Dart side,
// which the start command (and the tests) play through send() and the DartSide listener.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MethodChannel {
    /** The Dart end: receives what the app sends (method calls and events). */
    public interface DartSide {
        void onInvoke(String channel, String method, Object arguments);
    }

    private static final Map<String, MethodChannel> CHANNELS = new ConcurrentHashMap<>();
    public static volatile DartSide dart;

    public final String name;
    private volatile MethodCallHandler handler;

    public MethodChannel(String name) {
        this.name = name;
        // A same-named channel replaces this one at once; Flutter replaces only on
        // setMethodCallHandler.
        CHANNELS.put(name, this);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    /** App to Dart. */
    public void invokeMethod(String method, Object arguments) {
        DartSide side = dart;
        if (side != null) {
            side.onInvoke(name, method, arguments);
        }
    }

    /** Dart to app: hands the call to the channel's handler, or answers not-implemented. */
    public static void send(String channel, String method, Object arguments, ChannelResult result) {
        MethodChannel target = CHANNELS.get(channel);
        MethodCallHandler h = target == null ? null : target.handler;
        if (h == null) {
            result.notImplemented();
        } else {
            h.onMethodCall(new MethodCall(method, arguments), result);
        }
    }
}
