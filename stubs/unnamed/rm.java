// Stands for kotlin.NoWhenBranchMatchedException.
package unnamed;

public final class rm extends RuntimeException {
}
