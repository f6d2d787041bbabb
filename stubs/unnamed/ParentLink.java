// Compile-only: kotlinx.coroutines ChildHandle.getParent, SwitchLambda kind 6.
package unnamed;

public interface ParentLink {
    JobHandle getParent();
}
