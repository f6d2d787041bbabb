// Stand-in for the declared type kotlinx.coroutines.CoroutineDispatcher of an unused R8 class-init read.
package unnamed;

public abstract class Dispatcher {
}
