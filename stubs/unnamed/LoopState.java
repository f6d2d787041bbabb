// Compile-only: Compose runtime Recomposer.State, SwitchLambda kind 5.
package unnamed;

public enum LoopState {
    Idle
}
