// Compile-only: Compose runtime StateObjectImpl.isReadIn(ReaderKind), SwitchLambda kind 5.
package unnamed;

public interface ObservableState {
    boolean hasFlag(int kind);
}
