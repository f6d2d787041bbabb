// Compile-only: Compose GlobalPositionAwareModifierNode (onGloballyPositioned).
package unnamed;

public interface lg0 {
    void v(Object coordinates);
}
