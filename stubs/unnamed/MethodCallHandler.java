// Stand-in for Flutter's MethodChannel.MethodCallHandler: answers the calls of one channel.
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, ChannelResult result);
}
