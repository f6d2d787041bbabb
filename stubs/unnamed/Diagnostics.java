// Compile-only: Compose runtime ComposerKt.composeRuntimeError, SwitchLambda kind 8.
package unnamed;

public final class Diagnostics {
    public static void reportError(String message) {
        throw new UnsupportedOperationException();
    }
}
