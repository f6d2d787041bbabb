// Compile-only: Compose runtime Recomposer (stateLock, _state, snapshotInvalidations, deriveStateLocked), SwitchLambda kind 5.
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

public class RecomposeLoop {
    public Object stateLock;
    public MutableStateFlow state;
    public SlotSet pendingChanges;

    public Object takeWaiter() {
        return null;
    }
}
