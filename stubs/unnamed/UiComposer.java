// Compile-only: androidx.compose.runtime.Composer (shouldExecute with R8's swapped arguments), SwitchLambda kind 2.
package unnamed;

public interface UiComposer {
    boolean shouldExecute(int flags, boolean changed);

    void skipToGroupEnd();
}
