// Compile-only: Flutter BasicMessageChannel (l = name, m = codec, J = send).
package unnamed;

public final class l12 {
    public Object l;
    public Object m;

    public void J(Object message, Object reply) {
        throw new UnsupportedOperationException();
    }
}
