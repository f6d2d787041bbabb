// Compile-only: Flutter KeyboardManager.Responder (handleEvent).
package unnamed;

import android.view.KeyEvent;

public interface kq0 {
    void b(KeyEvent event, iq0 callback);
}
