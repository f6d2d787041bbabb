// Compile-only: R8 throw outline (MethodCall.argument's ClassCastException).
package unnamed;

public final class ja0 {
    public static void a() {
        throw new ClassCastException();
    }
}
