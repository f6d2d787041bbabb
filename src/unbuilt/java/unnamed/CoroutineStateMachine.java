/*
 * Keeps a suspended call's dispatcher, state and label; resuming stores the result, sets label's
 * sign bit and re-enters j10.c with itself.
 */
package unnamed;

public final class CoroutineStateMachine extends gs {
    public af0 dispatcher;
    public Object resultValue;
    public z02 state;
    public int label;

    @Override
    public final Object p(Object result) {
        this.resultValue = result;
        this.label |= Integer.MIN_VALUE;
        return j10.c(null, 0L, null, this);
    }

    public CoroutineStateMachine(fs continuation) {
        super(continuation);
    }
}
