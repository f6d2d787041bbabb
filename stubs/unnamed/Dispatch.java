// Thin adapter for kotlinx.coroutines.Dispatchers.Default.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class Dispatch {
    public static final CoroutineContext DEFAULT = DefaultDispatchers.DEFAULT.real;
}
