// Compile-only: androidx.compose.runtime.snapshots.Snapshot, the apply-observer argument in SwitchLambda.
package unnamed;

public class StateSnapshot {
}
