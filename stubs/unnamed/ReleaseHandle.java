// Compile-only: Compose runtime RecomposeScopeImpl.release, SwitchLambda kind 1.
package unnamed;

public interface ReleaseHandle {
    void release();
}
