// Stands for kotlinx.coroutines.Dispatchers.IO.
package unnamed;

import kotlinx.coroutines.Dispatchers;

public final class IoDispatchers {
    public static final kotlinx.coroutines.CoroutineDispatcher IO = Dispatchers.getIO();
}
