// Compile-only: a kotlinx CancellableContinuation resumed by a Compose snapshot observer, SwitchLambda kinds 3/7.
package unnamed;

public class Waiter {
    public void resume(Object value) {
    }
}
