/*
 * Holds the state of one suspended collect call on the outer dispatcher and re-enters that call
 * when it is resumed.
 */
package unnamed;

public final class SuspendCallState extends ContinuationImpl
{
    public SuspendDispatch delegate;
    public Object value;
    public int label;
    public Object savedValue;
    public final SuspendDispatch outer;

    public SuspendCallState(SuspendDispatch outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    /**
     * Stores the resume value, then calls outer.collect with a null first argument and this state,
     * so the call can pick up from label.
     */
    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // the sign bit marks that the call is being resumed
        label = (label | 0x80000000);
        return outer.collect(null, this);
    }
}
