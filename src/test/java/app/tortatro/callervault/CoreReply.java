package app.tortatro.callervault;

import unnamed.ChannelResult;

/** Records the reply to one channel call. */
class CoreReply implements ChannelResult {
    Object value;
    String code;
    boolean notImplemented;

    public void success(Object result) {
        value = result;
    }

    public void error(String errorCode, String errorMessage, Object errorDetails) {
        code = errorCode;
    }

    public void notImplemented() {
        notImplemented = true;
    }
}
