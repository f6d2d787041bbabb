// Compile-only stand-in for kotlinx.coroutines.CancellableContinuationImpl (library branches only).
package unnamed;

/**
 * Every member throws here, unlike kotlinx.coroutines, whose continuation can be used.
 */
public class CancellableWaiter {
    public CancellableWaiter(int mode, Object delegate) {
        throw new UnsupportedOperationException();
    }

    public void initCancellability() {
        throw new UnsupportedOperationException();
    }

    public void onCancel(Object handler) {
        throw new UnsupportedOperationException();
    }

    public Object result() {
        throw new UnsupportedOperationException();
    }

    public void resumeWith(Object result) {
        throw new UnsupportedOperationException();
    }
}
