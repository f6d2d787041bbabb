// Thin adapter for Kotlin's throw outlines (IllegalStateException, NoSuchElementException, IllegalArgumentException).
package unnamed;

import java.util.NoSuchElementException;

public final class Errors {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void noSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
