/*
 * Runs as a one-shot suspend action that stops a data source's running state and moves both its
 * current value and its target straight to the given value after clamping, without suspending.
 */
package unnamed;

public final class ClearAndSetAction extends SuspendLambda implements TaskProvider {
    public final DataSource source;
    public final Object value;

    public ClearAndSetAction(final DataSource source, final Object value, final Continuation continuation) {
        super(1, continuation);
        this.source = source;
        this.value = value;
    }

    /**
     * Builds a new copy bound to the given continuation and runs its body at once with Unit, then
     * returns Unit.
     */
    @Override
    public final Object invoke(final Object o) {
        final Continuation continuation = (Continuation)o;
        final ClearAndSetAction action = new ClearAndSetAction(this.source, this.value, continuation);
        final Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object a) {
        NumberUtils.throwOnFailure(a);
        final DataSource source = this.source;
        // stop the running state, then jump straight to the clamped value
        final AnimState c = source.animState;
        c.velocity.reset();
        c.lastFrameTime = Long.MIN_VALUE;
        source.runningState.setValue(Boolean.FALSE);
        // The clamped value goes to both the value state and the target state, so the two agree
        // once the call returns.
        a = DataSource.clampToBounds(source, this.value);
        c.valueState.setValue(a);
        source.targetState.setValue(a);
        return Unit.INSTANCE;
    }
}
