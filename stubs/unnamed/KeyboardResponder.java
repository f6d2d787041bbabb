// Compile-only: Flutter KeyboardManager.Responder.
package unnamed;

import android.view.KeyEvent;

public interface KeyboardResponder {
    void handleEvent(KeyEvent event, OnKeyEventHandledCallback callback);
}
