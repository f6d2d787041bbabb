// Compile-only stand-in for Kotlin's thrown KotlinNothingValueException / assertion outlines in library branches.
package unnamed;

public final class Failures {
    public static void nothingValue() {
        // Throws UnsupportedOperationException, not Kotlin's KotlinNothingValueException.
        throw new UnsupportedOperationException();
    }

    public static void fail() {
        throw new UnsupportedOperationException();
    }

    public static void unreachable() {
        throw new UnsupportedOperationException();
    }
}
