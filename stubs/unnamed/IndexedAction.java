// Compile-only: an R8-merged Compose Function1 lambda (apply-observer element action), SwitchLambda kind 3.
package unnamed;

import java.util.Set;

public class IndexedAction {
    public IndexedAction(int kind, Set set, Object observer) {
    }

    public Object invoke(Object element) {
        return null;
    }
}
