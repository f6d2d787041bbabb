// Compile-only: Compose runtime-saveable Saver.
package unnamed;

public interface Saver {
    Object save(SaverScope scope, Object value);

    Object restore(Object value);
}
