// kotlin.jvm.functions.Function2 (R8 name): e = invoke.
package unnamed;

public interface ef0 {
    Object e(Object first, Object second);
}
