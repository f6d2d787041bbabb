// Compile-only: Compose runtime RememberObserverHolder, SwitchLambda kind 1.
package unnamed;

public interface LeavingEntry {
}
