/*
 * Holds a failure's Throwable, with the constructor rejecting null through getClass. The static
 * block builds one instance and discards it.
 */
package unnamed;

public final class FutureFailure {
    public final Throwable exception;

    static {
        new FutureFailure(new FailureCause("Failure occurred while trying to finish a future.", 0));
    }

    public FutureFailure(Throwable exception) {
        boolean generateCancellationCauses = BaseFuture.generateCancellationCauses;
        exception.getClass();
        this.exception = exception;
    }
}
