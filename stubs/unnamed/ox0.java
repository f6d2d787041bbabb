// Compile-only: Flutter MessageCodec (decodeMessage).
package unnamed;

import java.nio.ByteBuffer;

public interface ox0 {
    Object b(ByteBuffer message);
}
