// Thin adapter for kotlinx.coroutines.Dispatchers.Default.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class Dispatch {
    public static final CoroutineContext DEFAULT = Dispatchers.getDefault();
}
