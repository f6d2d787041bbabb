// Thin adapter for kotlinx.coroutines.Dispatchers.Main.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class MainDispatch {
    public static final CoroutineContext MAIN = Dispatchers.getMain();
}
