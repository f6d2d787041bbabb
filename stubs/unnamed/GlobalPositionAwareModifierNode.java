// Compile-only: Compose GlobalPositionAwareModifierNode.
package unnamed;

public interface GlobalPositionAwareModifierNode {
    void onGloballyPositioned(Object coordinates);
}
