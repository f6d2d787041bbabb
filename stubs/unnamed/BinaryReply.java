// Compile-only: Flutter BinaryMessenger.BinaryReply.
package unnamed;

import java.nio.ByteBuffer;

public interface BinaryReply {
    void reply(ByteBuffer reply);
}
