// R8 outlines: f = Float.hashCode accumulation (Compose geometry hashCode).
package unnamed;

public final class l61 {
    public static int f(float value, int acc, int mul) {
        return (Float.hashCode(value) + acc) * mul;
    }

    // Compose SetCompositeKeyHash outline: updateRememberedValue(hash); apply(hash, block)
    public static void q(int hash, xf0 composer, int value, g9 block) {
        composer.c.updateRememberedValue(hash);
        composer.c.apply(value, block.f);
    }
}
