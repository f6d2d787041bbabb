// Compile-only: kotlin.ranges.IntRange, SwitchLambda kind 9.
package unnamed;

public class IntSpan extends IntStep {
    public IntSpan(int start, int end, int step) {
    }
}
