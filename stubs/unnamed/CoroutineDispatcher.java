// Thin wrapper for kotlinx.coroutines.CoroutineDispatcher (the real one is in field real).
package unnamed;

public final class CoroutineDispatcher extends Dispatcher {
    public final kotlinx.coroutines.CoroutineDispatcher real;

    public CoroutineDispatcher(kotlinx.coroutines.CoroutineDispatcher real) {
        this.real = real;
    }
}
