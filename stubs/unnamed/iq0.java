// Compile-only: Flutter KeyboardManager.Responder.OnKeyEventHandledCallback.
package unnamed;

public interface iq0 {
    void a(boolean handled);
}
