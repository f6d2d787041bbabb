// Compile-only: emoji2 ConcurrencyHelpers' minimum-priority ThreadFactory.
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class MinPriorityThreadFactory implements ThreadFactory {
    public MinPriorityThreadFactory(String name) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Throws here, unlike emoji2's factory, which returns a new thread.
        throw new UnsupportedOperationException();
    }
}
