// Compile-only: kotlinx.coroutines ScopeCoroutine (parent handle), SwitchLambda kind 6.
package unnamed;

public interface ScopedJob {
    ParentLink parentLink();
}
