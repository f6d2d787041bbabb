// Compile-only: Compose runtime SnapshotStateObserver (pendingChanges, drainChanges, onChangedExecutor), SwitchLambda kind 8.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class ChangeQueue {
    public AtomicReference pending;
    public ChangeQueue scheduler;

    public boolean drainChanges() {
        return false;
    }

    public void post(Object task) {
    }
}
