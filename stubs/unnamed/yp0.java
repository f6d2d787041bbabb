// Compile-only: Flutter KeyEventChannel (a = its message channel).
package unnamed;

public final class yp0 {
    public l12 a;
}
