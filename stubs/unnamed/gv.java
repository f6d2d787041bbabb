// Compile-only: Flutter BinaryMessenger.BinaryReply.
package unnamed;

import java.nio.ByteBuffer;

public interface gv {
    void a(ByteBuffer reply);
}
