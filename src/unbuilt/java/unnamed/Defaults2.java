/*
 * Exposes one shared IndexedFactory instance, created when the interface is initialized, as
 * DEFAULT.
 */
package unnamed;

public interface Defaults2 {
    public static final IndexedFactory DEFAULT = new IndexedFactory(14);
}
