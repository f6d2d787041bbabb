// Compile-only: R8-merged holder of Compose ui helpers: requireCoordinator, and pop of a node stack.
package unnamed;

public final class NodeHelpers {
    public static Object requireCoordinator(Object node, int kind) {
        return null;
    }

    public static ModifierChainNode pop(MutableVector stack) {
        return null;
    }
}
