// Compile-only: Compose runtime ComposeNodeLifecycleCallback, SwitchLambda kind 1.
package unnamed;

public interface TrackedEntry {
}
