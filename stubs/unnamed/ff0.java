// kotlin.jvm.functions.Function3 (R8 name): d = invoke.
package unnamed;

public interface ff0 {
   Object d(Object first, Object second, Object third);
}
