// Compile-only: kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity (args swapped), SwitchLambda kind 3.
package unnamed;

public final class RuntimeHelpers {
    /**
     * Always null in this stub; the Kotlin runtime returns the function itself or throws
     * ClassCastException on a wrong arity.
     */
    public static Object checkArity(int arity, Object function) {
        return null;
    }
}
