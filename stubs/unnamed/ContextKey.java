// Compile-only: kotlin CoroutineContext.Key, SwitchLambda kind 6.
package unnamed;

public interface ContextKey {
}
