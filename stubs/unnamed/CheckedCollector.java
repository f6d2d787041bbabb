// Compile-only: kotlinx.coroutines SafeCollector (collectContext), SwitchLambda kind 6.
package unnamed;

public class CheckedCollector {
    public CheckedCollector collectContext;

    public ContextElement get(ContextKey key) {
        return null;
    }
}
