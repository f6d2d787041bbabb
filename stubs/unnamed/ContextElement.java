// Compile-only: kotlin CoroutineContext.Element, SwitchLambda kind 6.
package unnamed;

public interface ContextElement {
    ContextKey getKey();
}
