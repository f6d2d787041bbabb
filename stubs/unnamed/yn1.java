// Compile-only: Compose runtime-saveable Saver (save = c, restore = a).
package unnamed;

public interface yn1 {
    Object c(hn1 scope, Object value);

    Object a(Object value);
}
