// Compile-only: Compose LayoutNode.LayoutState.
package unnamed;

public enum LayoutState {
    Idle
}
