// Stand-in for Flutter's MethodChannel.Result: the reply to one Dart call, answered once.
package unnamed;

public interface ChannelResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
