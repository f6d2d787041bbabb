// Compile-only: emoji2 ConcurrencyHelpers' minimum-priority ThreadFactory.
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ro implements ThreadFactory {
    public ro(String name) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        throw new UnsupportedOperationException();
    }
}
