// Compile-only stand-in for kotlinx.coroutines.Job (library branches only).
package unnamed;

public interface JobHandle {
    void cancel(Object cause);

    Object join(Object cont);
}
