// Compile-only: R8-merged holder of Compose ui helpers: S = requireCoordinator, n = pop of a node stack.
package unnamed;

public final class yw0 {
    public static Object S(Object node, int kind) {
        return null;
    }

    public static jy0 n(q01 stack) {
        return null;
    }
}
