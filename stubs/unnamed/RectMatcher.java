// Compile-only: Compose ui-text TextInclusionStrategy (merged impls), used by SwitchLambda kind 0.
package unnamed;

public class RectMatcher {
    public int mode;
}
