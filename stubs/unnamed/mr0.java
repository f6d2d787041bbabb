// Compile-only: Compose LayoutNode.LayoutState.
package unnamed;

public enum mr0 {
    Idle
}
