// Thin adapter for kotlinx.coroutines.Dispatchers.getDefault().
package unnamed;

import kotlinx.coroutines.Dispatchers;

public final class DefaultDispatchers {
    public static final CoroutineDispatcher DEFAULT = new CoroutineDispatcher(Dispatchers.getDefault());

    private DefaultDispatchers() {
    }
}
