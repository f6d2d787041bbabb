// Compile-only stand-in for coroutine context keys (Compose's InfiniteAnimationPolicy.Key) used by library branches.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextKeys {
    public static CoroutineContext.Key<CoroutineContext.Element> POLICY_KEY;

    /** kotlinx.coroutines Job.Key (SwitchLambda kind 6). */
    public static ContextKey JOB;
}
