// Compile-only: an R8-merged Compose Function0 lambda (SnapshotStateObserver.sendNotifications), SwitchLambda kind 8.
package unnamed;

public class IndexedTask {
    public IndexedTask(int kind, Object target) {
    }
}
