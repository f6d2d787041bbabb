// Compile-only: Flutter BinaryMessenger.BinaryMessageHandler (onMessage).
package unnamed;

import java.nio.ByteBuffer;

public interface vd {
    void o(ByteBuffer message, gv reply);
}
