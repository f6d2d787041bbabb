/*
 * Adapts a TaskProvider to DoubleUnaryOperator by invoking it with the operand and converting the
 * returned Number to double. Both switch branches do the same thing, so kind has no effect on the
 * result.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class UnaryOperatorAdapter implements DoubleUnaryOperator {
    public final int kind;
    public final TaskProvider function;

    public UnaryOperatorAdapter(TaskProvider function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public double applyAsDouble(double value) {
        double result = switch (kind) {
            case 0 -> ((Number) function.invoke(value)).doubleValue();
            default -> ((Number) function.invoke(value)).doubleValue();
        };
        return result;
    }
}
