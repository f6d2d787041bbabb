// kotlin.jvm.functions.Function0 (R8 name): a = invoke.
package unnamed;

public interface pe0 {
   Object a();
}
