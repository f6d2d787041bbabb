// Compile-only: kotlin.ranges.IntProgression (step, last), SwitchLambda kind 9.
package unnamed;

public class IntStep {
    public int step;
    public int last;
}
