// Thin wrapper for androidx.lifecycle.LifecycleCoroutineScope (an activity's lifecycleScope).
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ActivityScope implements CoroutineScope {
    public final CoroutineScope real;

    public ActivityScope(CoroutineScope real) {
        this.real = real;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return real.getCoroutineContext();
    }
}
