// Stands for kotlin.coroutines.CoroutineContext.plus (job + dispatcher).
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public final class ContextUtils {
    public static CoroutineContext plus(Job job, CoroutineContext context) {
        return job.plus(context);
    }
}
