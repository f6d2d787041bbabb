// Compile-only: R8-merged Function0, kind 13 = savedstate's onAttach (Recreator), which the real controller already adds.
package unnamed;

public final class RestorerCallback {
    public RestorerCallback(int kind, Object owner) {
    }
}
