// Compile-only: Flutter KeyboardManager.Responder.OnKeyEventHandledCallback.
package unnamed;

public interface OnKeyEventHandledCallback {
    void onKeyEventHandled(boolean handled);
}
