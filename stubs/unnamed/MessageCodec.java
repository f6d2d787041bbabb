// Compile-only: Flutter MessageCodec.
package unnamed;

import java.nio.ByteBuffer;

public interface MessageCodec {
    Object decodeMessage(ByteBuffer message);
}
