// Thin adapter for kotlinx.coroutines.Dispatchers.getIO().
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherHolder {
    public static final CoroutineDispatcher IO = Dispatchers.getIO();

    private DispatcherHolder() {
    }
}
