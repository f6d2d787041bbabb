/*
 * Keeps the reply to one channel call: value or code for assertions, and text as the single line
 * StartApp prints.
 */
package app.tortatro.callervault;

import unnamed.ChannelResult;

/** Records the reply to one channel call. */
class CoreReply implements ChannelResult {
    Object value;
    String code;
    String text;

    public void success(Object result) {
        value = result;
        text = "reply  " + org.json.JSONObject.wrap(result);
    }

    public void error(String errorCode, String errorMessage, Object errorDetails) {
        code = errorCode;
        text = "error  " + errorCode + ": " + errorMessage;
    }

    public void notImplemented() {
        // text is set for every outcome, so the waiting loops in StartApp see the call as
        // answered.
        text = "not implemented";
    }
}
