// kotlin.jvm.functions.Function1 (R8 name): i = invoke.
package unnamed;

public interface af0 {
   Object i(Object value);
}
