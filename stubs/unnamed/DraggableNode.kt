// Compile-only stand-ins for Compose foundation's DragGestureNode pieces used by CallerLookupCoroutine.kt's second function (library branch, no app job).
package unnamed

import kotlinx.coroutines.channels.Channel

class DraggableNode {
    val dragConfig: Any? = null
    val dragEvents: Channel<Any>? = null
}

class GestureScope
class DragStartAction
class DragGuard
class DragAction
class DragDeltaAction

typealias LongHolder = kotlin.jvm.internal.Ref.LongRef

object StopEvent

object GestureUtils {
    @JvmStatic
    fun forEachGesture(scope: Any?, block: Any?): Any? = throw UnsupportedOperationException()
}
