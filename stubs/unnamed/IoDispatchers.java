// Stands for kotlinx.coroutines.Dispatchers.IO (the same as DispatcherHolder.IO).
package unnamed;


public final class IoDispatchers {
    public static final kotlinx.coroutines.CoroutineDispatcher IO = DispatcherHolder.IO;
}
