// Compile-only stand-ins for the Compose, WorkManager, Room, DataStore and kotlinx internals that only SuspendBlock's dead library ids use.
package unnamed

import android.view.View
import androidx.room.RoomDatabase
import java.util.concurrent.atomic.AtomicReference

// Flows and channels (ids 0, 1, 4, 7, 9, 11, 12, 25, 29)
interface ReadOnlyFlow {
    val source: Any?
    fun collect(collector: Any?, cont: Any?): Any?
}
interface StateObserver
interface EventFlow {
    fun collect(collector: Any?, cont: Any?): Any?
}
interface EventSink
interface ChannelSource {
    fun emitTo(channel: Any?, cont: Any?): Any?
}
interface FlowSink
interface FlowSource {
    fun collectTo(sink: Any?, cont: Any?): Any?
}
interface ProducerChannel {
    fun trySend(element: Any?): Any?
}
class MutableFlowImpl {
    companion object {
        fun collect(flow: Any?, collector: Any?, cont: Any?): Any? = null
    }
}
class ObserverLambda(kind: Int, target: Any?)
class CollectLambda(kind: Int, list: ArrayList<Any?>, target: ListTarget)
interface ListTarget

// Compose pointer input, gestures and nodes (ids 2, 3, 8, 16, 17, 23, 24)
interface InputScope
interface ClickState
interface GestureTarget
interface TapTarget
interface TransformTarget
interface HandlerScope
interface Draggable
class PressBlock(state: ClickState, completion: Completion?)
class ActionLambda(kind: Int, target: Any?)
class PointerTracker(scope: InputScope)
class GestureBlock(scope: Any?, press: Any?, tap: Any?, tracker: Any?, completion: Completion?)
class GestureLambda(target: Any?, completion: Completion?, kind: Int)
class InputLambda(target: Any?, kind: Int)
class ScopedBlock(scope: Any?, element: Any?, input: Any?, completion: Completion?, kind: Int)
class DragHandler {
    companion object {
        fun handle(handler: DragHandler, scope: Any?, cont: Any?): Any? = null
    }
}
class DragTracker
class DragStartLambda(kind: Int, a: Any?, b: Any?)
class DragEndLambda(a: Any?, kind: Int)
class DragDeltaLambda(kind: Int, a: Any?, b: Any?)
class DisposeLambda(kind: Int, a: Any?, b: Any?)
object DefaultElements {
    val DEFAULT: Any? = null
}
object CoroutineHelpers {
    fun runScoped(block: Any?, cont: Any?): Any? = null
    /**
     * Always false here, whereas kotlinx isActive is true while the scope's job is active.
     */
    fun isActive(scope: Any?): Boolean = false
    /**
     * Returns null at once instead of suspending for the given time as kotlinx delay does.
     */
    fun delayMillis(millis: Long, cont: Any?): Any? = null
}
object ContinuationUtils {
    /**
     * Gives null, while Kotlin's intercepted returns the continuation wrapped by the context's
     * interceptor, or itself.
     */
    fun intercepted(cont: Any?): Any? = null
    fun nodeOf(node: Any?): Any? = null
}
interface ModifierNode {
    val isAttached: Boolean
    val node: ModifierNode
}
interface ScrollNode : ModifierNode {
    companion object {
        val ANCESTOR_KEY: Any? = null
    }
}
open class ViewRequester {
    fun request(handle: Any?, rect: Any?, cont: Any?): Any? = null
}
class DefaultRequester(node: Any?) : ViewRequester()
object NodeTraversal {
    fun findAncestor(node: Any?, key: Any?): Any? = null
}
interface RectProvider

// Frames, text input, popups, scroll capture, cursor (ids 4, 5, 6, 13, 18, 26)
object FrameCallbacks {
    val DEFAULT: Any? = null
    val ALTERNATE: Any? = null
}
class FrameLambda(callback: Any?, kind: Int)
interface StateHolder {
    fun state(): Any?
}
interface ChangeListener
interface EmitterScope
interface RegistryOwner {
    val registry: Registry
    interface Registry {
        val token: Token
        val current: AtomicReference<Any?>
    }
    interface Token {
        fun retain()
    }
}
class Registration(registry: Any?, token: Any?)
interface PopupHost {
    val screenLocation: IntArray
    val anchorView: View
    fun updatePosition()
}
interface SwipeController {
    val offset: Offset
    val visibility: Visibility
    interface Offset {
        val value: Float
        fun animateBy(delta: Float, cont: Any?): Any?
    }
    interface Visibility {
        val state: Any?
    }
}
interface MutableValue {
    fun setValue(value: Boolean)
}
interface CursorBlink {
    val alpha: AtomicReference<Float>
}
interface ScopeOwner
object ScopeRunner {
    fun run(owner: Any?, block: Any?, cont: Any?): Any? = null
}

// WorkManager constraint tracking (ids 7, 29)
interface ConstraintController {
    val tracker: Tracker
    fun isConstrained(state: Any?): Boolean
    fun reason(): Int
    interface Tracker {
        val lock: Any
        val listeners: MutableSet<Any?>
        var currentState: Any?
        fun readInitialState(): Any?
        fun startTracking()
    }
}
class TrackerListener(controller: Any?, channel: Any?)
class CleanupLambda(kind: Int, controller: Any?, listener: Any?)
interface ConstraintState
class NotMet(reason: Int) : ConstraintState
class Met : ConstraintState {
    companion object {
        /**
         * Reading it before any assignment throws UninitializedPropertyAccessException;
         * WorkManager's met state is a singleton object that always exists.
         */
        lateinit var INSTANCE: Met
    }
}
object TrackerTags {
    val TAG: String = ""
}
object NetworkTags {
    val TAG: String = ""
}
interface NetworkMonitor

// Room and DataStore internals (ids 14, 15, 19, 20, 21, 22)
interface EventPayload
interface ValueHolder {
    val value: Any?
}
interface ResultBox {
    val value: Any?
}
interface TransactionBody
interface ConnectionBody
class TransactionLambda(flag: Boolean, db: Any?, completion: Completion?, body: Any?)
class ConnectionLambda(kind: Int, completion: Completion?, body: Any?, db: Any?)
/**
 * Runs nothing and gives null, while Room's useConnection acquires a connection and returns the
 * block's result.
 */
fun RoomDatabase.useConnection(readOnly: Boolean, block: Any?, cont: Any?): Any? = null
interface ActionScope
object ListActions {
    fun runAll(actions: List<*>, scope: Any?, cont: Any?): Any? = null
}
