/*
 * Suspends on PointerGestures.awaitEvent for the Main pass and returns its result.
 */
package unnamed

class MainThreadCoroutine : suspend (PointerScope) -> Any? {

    override suspend fun invoke(scope: PointerScope): Any? =
        PointerGestures.awaitEvent(scope, EventPass.Main)
}
