/*
 * Packs thirty small two-argument suspend lambdas into one class and runs each as a resumable
 * state machine chosen by id: ids 0 to 28 have their own branches, and a fallback branch handles
 * every other id, which create tags as 29. A caller calls invoke with a receiver and a completion.
 * invoke casts the receiver, asks create for a fresh instance that holds that receiver or the
 * copied captured values, and starts it with invokeSuspend(Unit). When a step suspends, the
 * instance records the next resume point in label, and the continuation machinery later calls
 * invokeSuspend again with the step's result. The bodies cover flow collection, pointer and drag
 * gestures, frame-timed popup repositioning, constraint tracking, a caller upsert, outbox reads
 * and inserts, cursor blinking and a network timeout.
 */
package unnamed

import android.content.Context
import app.tortatro.callervault.MainActivity
import app.tortatro.callervault.database.CallerVaultDataBase
import java.util.UUID
import kotlinx.coroutines.Dispatchers

/**
 * Several two-argument suspend lambdas that share one class; [id] selects which body runs.
 * [first] holds the lambda parameter or the first captured value, [captured] the captured value.
 */
class SuspendBlock : SuspendLambdaBase, SuspendBiFunction {
    /**
     * Resume point of this instance's state machine. It is 0 on first entry, and each branch sets
     * it just before a call that may suspend, so that the next invokeSuspend knows which step
     * finished. A value the branch does not expect leads to Errors.illegalState.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses the branch in invoke, create and invokeSuspend. create passes the same id to the new
     * instance, except in the fallback, where it always passes 29. Id 20 is set only by the
     * three-argument database constructor.
     */
    @JvmField
    val id: Int

    /**
     * Mutable because create assigns it after construction for the receiver-taking ids (2, 3, 5,
     * 6, 7, 11, 12, 16, 21, 23, 24). For the other ids the constructor fills it with a captured
     * value, and branches 5 and 6 write the scope back into it before they suspend.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second captured value, fixed at construction. invokeSuspend casts it to the type each branch
     * expects, so a wrong type shows up as a ClassCastException only when the branch runs.
     */
    @JvmField
    val captured: Any?

    constructor(completion: Completion?, body: ConnectionBody?, db: Database?) : super(2, completion) {
        id = 20
        first = db
        captured = body
    }

    /**
     * Leaves first null. create then sets first to the invoke receiver before the instance is
     * started.
     */
    constructor(capturedValue: Any?, completion: Completion?, id: Int) : super(2, completion) {
        this.id = id
        captured = capturedValue
    }

    /**
     * General form that fills first, captured and id together. create uses it for every id whose
     * body ignores the invoke receiver.
     */
    constructor(firstValue: Any?, capturedValue: Any?, completion: Completion?, id: Int) : super(2, completion) {
        this.id = id
        first = firstValue
        captured = capturedValue
    }

    /**
     * Casts the receiver to the type the branch needs, so a wrong receiver fails here with a
     * ClassCastException, before any body runs. It then builds a fresh instance through create and
     * starts it, returning either the body's result or the suspension marker. For ids such as 0,
     * create ignores the cast receiver and uses the captured pair instead.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val id = this.id
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val unit = Unit
        when (id) {
            // Collects a state flow. The TaskScope is checked by the cast, but create does not
            // keep it.
            0 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            1 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            // The receiver becomes first in the new instance and serves as the pointer input scope
            // of the click gesture.
            2 -> {
                val scope = value as InputScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            3 -> {
                val scope = value as InputScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            4 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            // The emitter scope is stored in first of the new instance. This branch discards the
            // body's return value.
            5 -> {
                val scope = value as EmitterScope
                (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
                // Returns the marker whatever invokeSuspend returned, so the caller always treats
                // id 5 as suspended. Ids 18 and 26 do the same.
                return suspended
            }
            6 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            // Receives the producer channel into which the constraint state is sent.
            7 -> {
                val channel = value as ProducerChannel
                return (create(completion as Completion, channel) as SuspendBlock).invokeSuspend(unit)
            }
            8 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            9 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            10 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            // Ids 11 and 12 hand their receiver, a channel or a sink, to the captured source.
            11 -> {
                val channel = value as ProducerChannel
                return (create(completion as Completion, channel) as SuspendBlock).invokeSuspend(unit)
            }
            12 -> {
                val sink = value as FlowSink
                return (create(completion as Completion, sink) as SuspendBlock).invokeSuspend(unit)
            }
            13 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            14 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            15 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            16 -> {
                val scope = value as InputScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            17 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            18 -> {
                val scope = value as TaskScope
                (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
                return suspended
            }
            19 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            20 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            // The action scope is passed to each element of the captured list in turn.
            21 -> {
                val scope = value as ActionScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            22 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            // The handler scope is given to the captured drag handler.
            23 -> {
                val scope = value as HandlerScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            24 -> {
                val scope = value as InputScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            25 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            // Id 26 also discards the body's result and returns the marker, like ids 5 and 18.
            26 -> {
                val scope = value as TaskScope
                (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
                return suspended
            }
            27 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            28 -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
            else -> {
                val scope = value as TaskScope
                return (create(completion as Completion, scope) as SuspendBlock).invokeSuspend(unit)
            }
        }
    }

    /**
     * Gives every invocation its own instance, so label and first are never shared between
     * concurrent runs of the same lambda. Two patterns appear: receiver-taking ids build from
     * captured and then store value in first, while two-value ids copy first and captured and drop
     * value. The completion passed in becomes the continuation that the new instance resumes.
     */
    override fun create(completion: Completion?, value: Any?): Completion {
        val id = this.id
        val captured = this.captured
        when (id) {
            // Ids 0, 1 and 25 all capture a ReadOnlyFlow, each with a different observer or
            // target.
            0 -> return SuspendBlock(first as ReadOnlyFlow, captured as StateObserver, completion, 0)
            1 -> return SuspendBlock(first as ReadOnlyFlow, captured as ChangeObserver, completion, 1)
            2 -> {
                // Sets first after the constructor, because the three-argument constructor has no
                // slot for the receiver.
                val block = SuspendBlock(captured as ClickState, completion, 2)
                block.first = value
                return block
            }
            3 -> {
                val block = SuspendBlock(captured as GestureTarget, completion, 3)
                block.first = value
                return block
            }
            // The StateHolder and ChangeListener are read in the second step of branch 4.
            4 -> return SuspendBlock(first as StateHolder, captured as ChangeListener, completion, 4)
            5 -> {
                val block = SuspendBlock(captured as RegistryOwner, completion, 5)
                block.first = value
                return block
            }
            6 -> {
                val block = SuspendBlock(captured as PopupHost, completion, 6)
                block.first = value
                return block
            }
            7 -> {
                val block = SuspendBlock(captured as ConstraintController, completion, 7)
                block.first = value
                return block
            }
            8 -> return SuspendBlock(first as ScrollNode, captured as RectProvider, completion, 8)
            9 -> return SuspendBlock(first as EventFlow, captured as EventSink, completion, 9)
            // Captures the sync object whose database is used and the record to merge into it.
            10 -> return SuspendBlock(first as CallerSync, captured as CallerRecord, completion, 10)
            11 -> {
                val block = SuspendBlock(captured as ChannelSource, completion, 11)
                block.first = value
                return block
            }
            12 -> {
                val block = SuspendBlock(captured as FlowSource, completion, 12)
                block.first = value
                return block
            }
            13 -> return SuspendBlock(first as SwipeController, captured as Runnable, completion, 13)
            // Ids 14, 15 and 22 capture another suspend function together with the argument it
            // will be given.
            14 -> return SuspendBlock(first as SuspendBiFunction, captured as EventPayload, completion, 14)
            15 -> return SuspendBlock(first as SuspendBiFunction, captured as ValueHolder, completion, 15)
            16 -> {
                val block = SuspendBlock(captured as TapTarget, completion, 16)
                block.first = value
                return block
            }
            17 -> return SuspendBlock(first as InputScope, captured as TransformTarget, completion, 17)
            // The previous job may be null. Branch 18 then skips the cancel-and-join step.
            18 -> return SuspendBlock(first as JobHandle?, captured as CursorBlink, completion, 18)
            19 -> return SuspendBlock(first as Database, captured as TransactionBody, completion, 19)
            20 -> {
                val db = first as Database
                // Goes back through the database constructor, so the new instance again gets id
                // 20.
                return SuspendBlock(completion, captured as ConnectionBody, db)
            }
            21 -> {
                val block = SuspendBlock(captured as List<*>, completion, 21)
                block.first = value
                return block
            }
            22 -> return SuspendBlock(first as SuspendBiFunction, captured as ResultBox, completion, 22)
            23 -> {
                val block = SuspendBlock(captured as DragHandler, completion, 23)
                block.first = value
                return block
            }
            24 -> {
                val block = SuspendBlock(captured as Draggable, completion, 24)
                block.first = value
                return block
            }
            25 -> return SuspendBlock(first as ReadOnlyFlow, captured as ListTarget, completion, 25)
            26 -> return SuspendBlock(first as ScopeOwner, captured as ScopedBlock, completion, 26)
            27 -> return SuspendBlock(first as MainActivity, captured as ReplyHandler, completion, 27)
            // Captures the application context and the message payload string for the outbox
            // insert.
            28 -> return SuspendBlock(first as Context, captured as String, completion, 28)
            else -> return SuspendBlock(first as NetworkMonitor, captured as ProducerChannel, completion, 29)
        }
    }

    /**
     * Each branch follows the same pattern. On label 0 it passes incoming to throwOnFailure, sets
     * label and calls a suspending function, and if that returns the marker it returns the marker.
     * On resume it checks the label, passes incoming to throwOnFailure and continues after the
     * finished step. returnValue starts null, so the error paths that return it give back null.
     */
    override fun invokeSuspend(incoming: Any?): Any? {
        val id = this.id
        var returnValue: Any? = null
        when (id) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                // Any label other than 0 or 1 means the instance was resumed out of order. The
                // branch reports an illegal state and returns null.
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val flow = first as ReadOnlyFlow
                    val observer = captured as StateObserver
                    // Set before collect, so a resume after collect suspends lands in the label 1
                    // path and finishes with Unit.
                    label = 1
                    if (flow.collect(observer, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val flow = first as ReadOnlyFlow
                    val observer = captured as ChangeObserver
                    label = 1
                    // Same two-step collect as id 0, but with a ChangeObserver.
                    if (flow.collect(observer, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                val unit = Unit
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val scope = first as InputScope
                    val clickState = captured as ClickState
                    label = 1
                    // Builds the pieces of a click gesture around the captured click state and
                    // runs them inside a scoped block bound to the input scope.
                    val pressBlock = PressBlock(clickState, null)
                    val action = ActionLambda(9, clickState)
                    val element = DefaultElements.DEFAULT
                    val tracker = PointerTracker(scope)
                    var outcome = CoroutineHelpers.runScoped(GestureBlock(scope, pressBlock, action, tracker, null), this)
                    // Any result other than the marker is replaced by Unit, so only the marker
                    // causes this branch to return early.
                    if (outcome !== suspended) {
                        outcome = unit
                    }
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            3 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val scope = first as InputScope
                    // The 0 passed to GestureLambda picks its variant. Id 16 builds the same type
                    // with 1.
                    val gesture = GestureLambda(captured as GestureTarget, null, 0)
                    label = 1
                    // Repeats the gesture lambda through forEachGesture. Resuming with label 1
                    // means that loop has finished.
                    if (SharedUtils.forEachGesture(scope, gesture, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        // Label 2 is the resume after the state flow collection. After the
                        // incoming check it calls Failures.nothingValue and returns null.
                        if (state != 2) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        } else {
                            ResultSupport.throwOnFailure(incoming)
                            Failures.nothingValue()
                        }
                        return null
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val callback = FrameCallbacks.DEFAULT
                    label = 1
                    val ctx = context
                    // First step: waits for one frame from the frame clock found in this
                    // coroutine's context, before the state flow is read.
                    if (FrameSupport.frameClock(ctx).withFrame(FrameLambda(callback, 1), this) === suspended) {
                        return suspended
                    }
                }
                // Second step, reached directly or after resuming with label 1. A null state flow
                // ends the branch with Unit and no collection.
                val flow = (first as StateHolder).state()
                if (flow == null) {
                    return Unit
                }
                val observer = ObserverLambda(0, captured as ChangeListener)
                // label is 2 before collect, and the branch returns the marker whether or not
                // collect suspended.
                label = 2
                MutableFlowImpl.collect(flow as MutableFlowImpl, observer, this)
                return suspended
            }
            5 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The resumed path reads the scope only as a cast and then calls nothingValue.
                    // The wait itself produces no value.
                    val scope = first as EmitterScope
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val scope = first as EmitterScope
                    val owner = captured as RegistryOwner
                    // Writes the scope back into first so that the resumed instance still holds
                    // it.
                    first = scope
                    label = 1
                    // The waiter is bound to the intercepted continuation of this instance, and
                    // the 1 is its mode argument. initCancellability comes before any
                    // registration.
                    val waiter = CancellableWaiter(1, ContinuationUtils.intercepted(this))
                    waiter.initCancellability()
                    val registry = owner.registry
                    val token = registry.token
                    // The token is retained before the Registration that holds it is published in
                    // registry.current, so the registration never exposes an unretained token.
                    token.retain()
                    val registration = Registration(registry, token)
                    registry.current.set(registration)
                    // The cancel handler is attached after the registration, so cancelling the
                    // wait runs the dispose lambda with the scope and owner.
                    waiter.onCancel(DisposeLambda(3, scope, owner))
                    if (waiter.result() === suspended) {
                        return suspended
                    }
                }
                Failures.nothingValue()
                return null
            }
            6 -> {
                // The context is read once, and both the policy check and the frame clock use that
                // same context.
                val ctx = context
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                val scope: TaskScope
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A resume with label 1 means a frame has passed. This path runs the same
                    // position check as the loop body and then re-enters the loop.
                    scope = first as TaskScope
                    ResultSupport.throwOnFailure(incoming)
                    val host = captured as PopupHost
                    // screenLocation is a shared array. The old x and y are saved before
                    // getLocationOnScreen overwrites it in place, and then compared. For example,
                    // a stored [100, 200] that becomes [100, 240] differs in y, so updatePosition
                    // runs.
                    val location = host.screenLocation
                    val x = location[0]
                    val y = location[1]
                    host.anchorView.getLocationOnScreen(location)
                    if (x != location[0] || y != location[1]) {
                        host.updatePosition()
                    }
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    scope = first as TaskScope
                }
                // Re-checks the anchor's screen position on every frame while the scope is active.
                while (true) {
                    // An inactive scope ends the branch with Unit. This is the only normal exit
                    // besides the policy path.
                    if (!CoroutineHelpers.isActive(scope)) {
                        return Unit
                    }
                    val callback = FrameCallbacks.ALTERNATE
                    first = scope
                    label = 1
                    // When the context holds an element under POLICY_KEY, the branch calls
                    // Failures.fail and leaves the loop, returning null instead of waiting for a
                    // frame.
                    if (ctx.get(ContextKeys.POLICY_KEY) != null) {
                        Failures.fail()
                        break
                    }
                    // label is 1 and first holds the scope before this wait, so a suspended frame
                    // resumes in the label 1 path above.
                    if (FrameSupport.frameClock(ctx).withFrame(callback, this) === suspended) {
                        return suspended
                    }
                    val host = captured as PopupHost
                    val location = host.screenLocation
                    val x = location[0]
                    val y = location[1]
                    host.anchorView.getLocationOnScreen(location)
                    // An unchanged position skips updatePosition and goes straight to the next
                    // frame.
                    if (x == location[0] && y == location[1]) {
                        continue
                    }
                    host.updatePosition()
                }
                return null
            }
            7 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val channel = first as ProducerChannel
                    val controller = captured as ConstraintController
                    // Each run creates its own listener that forwards tracker changes for this
                    // controller into the channel.
                    val listener = TrackerListener(controller, channel)
                    val tracker = controller.tracker
                    // The lock covers adding the listener, starting the tracker and reading its
                    // current state, so two collectors cannot both see an empty listener set and
                    // start tracking twice.
                    synchronized(tracker.lock) {
                        if (tracker.listeners.add(listener)) {
                            // Only the first listener reads the initial state, logs it and starts
                            // tracking. Later listeners reuse currentState.
                            if (tracker.listeners.size == 1) {
                                tracker.currentState = tracker.readInitialState()
                                WorkLogger.get().debug(
                                    TrackerTags.TAG,
                                    tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                                )
                                tracker.startTracking()
                            }
                            // Sends the state right away: NotMet with the controller's reason when
                            // the current state is constrained, otherwise Met. If add returns
                            // false because the listener is already present, nothing is sent.
                            val constraintState: ConstraintState =
                                if (controller.isConstrained(tracker.currentState)) NotMet(controller.reason()) else Met.INSTANCE
                            channel.trySend(constraintState)
                        }
                    }
                    // The cleanup lambda receives the same controller and listener. awaitClose
                    // keeps the producer open until the channel closes and then runs the cleanup.
                    val cleanup = CleanupLambda(3, captured as ConstraintController, listener)
                    label = 1
                    if (ChannelUtils.awaitClose(channel, cleanup, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            8 -> {
                val node: ModifierNode = first as ScrollNode
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    // Two attachment checks guard the request. If either the scroll node or its
                    // inner node is detached, the branch ends with Unit and requests nothing.
                    if (node.isAttached) {
                        var requester: ViewRequester?
                        if (!node.node.isAttached) {
                            requester = null
                        } else {
                            // Looks up the nearest ancestor registered under ANCESTOR_KEY. When
                            // there is none, a DefaultRequester wrapping this node is used.
                            requester = NodeTraversal.findAncestor(node, ScrollNode.ANCESTOR_KEY) as ViewRequester?
                            if (requester == null) {
                                requester = DefaultRequester(node)
                            }
                        }
                        if (requester != null) {
                            val handle = ContinuationUtils.nodeOf(node)
                            val rect = captured as RectProvider
                            label = 1
                            // Asks the requester to bring the captured rectangle of this node into
                            // view. Resuming with label 1 just finishes.
                            if (requester.request(handle, rect, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                return Unit
            }
            9 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val flow = first as EventFlow
                    // The 1 passed to ObserverLambda picks its variant. Id 4 uses 0 with a
                    // ChangeListener.
                    val observer = ObserverLambda(1, captured as EventSink)
                    label = 1
                    if (flow.collect(observer, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            10 -> {
                // These casts run on every entry, so the resumed steps also have the database and
                // the record available.
                val sync = first as CallerSync
                val database = sync.database as CallerVaultDataBase
                val record = captured as CallerRecord
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        // Label 2 is the resume after the upsert and ends with Unit. Label 1 is
                        // the resume after the lookup and goes on to build the entity.
                        if (state == 2) {
                            ResultSupport.throwOnFailure(incoming)
                            val unit: Any? = Unit
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    ResultSupport.throwOnFailure(incoming)
                    outcome = incoming
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val dao = database.callerDao()
                    val key = record.key
                    label = 1
                    val db = dao.db
                    // Step one looks up the stored row by the record's key on the DAO's database.
                    // A null result means no row matches.
                    outcome = FrameSupport.runQuery(this, QueryLambda(key, 5), db, true, false)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val existing = outcome as CallerEntity?
                val dao = database.callerDao()
                // The row id comes from the existing row, or 0L when no row matches the key, so a
                // known key updates its row rather than adding another.
                val rowId = if (existing != null) existing.id else 0L
                val key = record.key
                val name = record.name
                val recordLabel = record.label
                val details = record.details
                // A blank label or name falls back to the record's fallback value. For example, a
                // name of "  " gives displayName = fallbackName, while the raw name field keeps "
                // ".
                val displayLabel = if (recordLabel.isBlank()) record.fallbackLabel else recordLabel
                val nameValue = record.name
                val displayName = if (nameValue.isBlank()) record.fallbackName else nameValue
                val note: String?
                if (existing != null) {
                    // The user note, tag, timestamp and extra come only from the existing row, so
                    // a sync never overwrites them. A new row gets "" for the three texts and null
                    // for the timestamp.
                    note = existing.userNote
                } else {
                    note = null
                }
                val noteText = if (note == null) "" else note
                val tag: String?
                if (existing != null) {
                    tag = existing.userTag
                } else {
                    tag = null
                }
                val tagText = if (tag == null) "" else tag
                val category = record.category
                // Both times are parsed from the record's text through CallerSync.parseTime.
                val firstSeen = CallerSync.parseTime(sync, record.firstSeen)
                val lastSeen = CallerSync.parseTime(sync, record.lastSeen)
                val timestamp: Long? = if (existing != null) existing.userTimestamp else null
                val source = record.source
                val extra: String?
                if (existing != null) {
                    extra = existing.userExtra
                } else {
                    extra = null
                }
                val extraText = if (extra == null) "" else extra
                val entity = CallerEntity(
                    rowId, key, name, recordLabel, details, displayLabel, displayName, noteText, tagText,
                    category, firstSeen, lastSeen, timestamp, source, extraText
                )
                // label is 2 before the upsert, so a suspended write resumes in the label 2 path
                // and returns Unit.
                label = 2
                if (dao.upsert(entity, this) === suspended) {
                    return suspended
                }
                returnValue = Unit
                return returnValue
            }
            11 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val channel = first as ProducerChannel
                    val source = captured as ChannelSource
                    label = 1
                    // Lets the captured source emit into the receiver channel. Id 12 does the same
                    // with a FlowSource and a sink.
                    if (source.emitTo(channel, this) === suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                return returnValue
            }
            12 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val sink = first as FlowSink
                    val source = captured as FlowSource
                    label = 1
                    if (source.collectTo(sink, this) === suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                return returnValue
            }
            13 -> {
                val unit = Unit
                val controller = first as SwipeController
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val offset = controller.offset
                    label = 1
                    // Animates the offset by its negation, so it ends at zero. For example, an
                    // offset of 120f animates by -120f.
                    val outcome = offset.animateBy(0.0f - offset.value, this)
                    // The visibility reset and the Runnable below run only after the animation
                    // returns or resumes, so the callback sees the controller already hidden.
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                (controller.visibility.state as MutableValue).setValue(false)
                (captured as Runnable).run()
                returnValue = unit
                return returnValue
            }
            14 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                var outcome: Any?
                if (state != 0) {
                    // Ids 14, 15, 19, 20 and 22 return the delegated result itself: directly when
                    // it does not suspend, or as the incoming value after a resume with label 1.
                    if (state == 1) {
                        ResultSupport.throwOnFailure(incoming)
                        outcome = incoming
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val function = first as SuspendBiFunction
                    val payload = captured as EventPayload
                    label = 1
                    // Calls the captured two-argument function with the payload and this instance
                    // as its continuation.
                    outcome = function.invoke(payload, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            15 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                var outcome: Any?
                if (state != 0) {
                    if (state == 1) {
                        ResultSupport.throwOnFailure(incoming)
                        outcome = incoming
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val function = first as SuspendBiFunction
                    // Unlike id 14, the argument is read from the holder's value at run time, not
                    // fixed when the lambda was created.
                    val held = (captured as ValueHolder).value
                    label = 1
                    outcome = function.invoke(held, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            16 -> {
                val unit = Unit
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val scope = first as InputScope
                    val action = ActionLambda(12, captured as TapTarget)
                    label = 1
                    // Wraps the tap action in a GestureLambda of variant 1 and repeats it through
                    // forEachGesture, just as id 3 does with variant 0.
                    val outcome = SharedUtils.forEachGesture(scope, GestureLambda(action, null, 1), this)
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                returnValue = unit
                return returnValue
            }
            17 -> {
                val unit = Unit
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val scope = first as InputScope
                    val input = InputLambda(captured as TransformTarget, 1)
                    label = 1
                    val element = DefaultElements.DEFAULT
                    // Runs the transform input lambda inside a ScopedBlock tied to the input
                    // scope. The branch waits for it and then returns Unit.
                    val outcome = CoroutineHelpers.runScoped(ScopedBlock(scope, element, input, null, 16), this)
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                returnValue = unit
                return returnValue
            }
            18 -> {
                // Read on every entry, because each resume path resets the blink's alpha when it
                // fails.
                val blink = captured as CursorBlink
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            // Label 3 is the resume after the dim half-period. On success it falls
                            // into the loop, which turns alpha back to 1.
                            if (state != 3) {
                                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return returnValue
                            }
                            // Every failure path sets alpha to 0 before rethrowing, including a
                            // failed resume, so the cursor is never left visible after an error.
                            try {
                                ResultSupport.throwOnFailure(incoming)
                            } catch (error: Throwable) {
                                blink.alpha.set(0.0f)
                                throw error
                            }
                        } else {
                            // Label 2 is the resume after the visible half-period. It dims the
                            // cursor and starts the next 500 ms wait with label 3, then continues
                            // in the loop if that wait returned without suspending.
                            try {
                                ResultSupport.throwOnFailure(incoming)
                                blink.alpha.set(0.0f)
                                label = 3
                                if (CoroutineHelpers.delayMillis(500L, this) === suspended) {
                                    returnValue = suspended
                                    return returnValue
                                }
                            } catch (error: Throwable) {
                                blink.alpha.set(0.0f)
                                throw error
                            }
                        }
                    } else {
                        ResultSupport.throwOnFailure(incoming)
                    }
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val previous = first as JobHandle?
                    if (previous != null) {
                        // Cancels the previous blink job and joins it before starting, so two
                        // blink loops never write alpha at the same time. The join resumes with
                        // label 1.
                        label = 1
                        previous.cancel(null)
                        val outcome = previous.join(this)
                        if ((if (outcome !== suspended) Unit else outcome) === suspended) {
                            returnValue = suspended
                            return returnValue
                        }
                    }
                }
                // Toggles the alpha between 1 and 0 every 500 ms until cancelled; always ends at 0.
                try {
                    // The loop exits only when a delay returns the marker. A delay that finishes
                    // directly keeps toggling in place without returning.
                    do {
                        blink.alpha.set(1.0f)
                        label = 2
                        if (CoroutineHelpers.delayMillis(500L, this) === suspended) {
                            break
                        }
                        blink.alpha.set(0.0f)
                        label = 3
                    } while (CoroutineHelpers.delayMillis(500L, this) !== suspended)
                    returnValue = suspended
                    return returnValue
                } catch (error: Throwable) {
                    blink.alpha.set(0.0f)
                    throw error
                }
            }
            19 -> {
                val db = first as Database
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                var outcome: Any?
                if (state != 0) {
                    if (state == 1) {
                        ResultSupport.throwOnFailure(incoming)
                        outcome = incoming
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    // Asks for a transaction when the database is not open or not already in one.
                    // For example, an open database already inside a transaction gives false.
                    val needsTransaction = !db.isOpen || !db.inTransaction()
                    val body = captured as TransactionBody
                    val transaction = TransactionLambda(needsTransaction, db, null, body)
                    label = 1
                    // Runs the transaction lambda through useConnection and returns its result.
                    // The false argument is the same one id 20 passes.
                    outcome = db.useConnection(false, transaction, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            20 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                var outcome: Any?
                if (state != 0) {
                    if (state == 1) {
                        ResultSupport.throwOnFailure(incoming)
                        outcome = incoming
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val db = first as Database
                    // Wraps the captured body and the database in a ConnectionLambda of variant 1.
                    // Unlike id 19, it does not check the transaction state first.
                    val connection = ConnectionLambda(1, null, captured as ConnectionBody, db)
                    label = 1
                    outcome = db.useConnection(false, connection, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            21 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val scope = first as ActionScope
                    val actions = captured as List<*>
                    label = 1
                    // Passes every element of the captured list to ListActions.runAll with the
                    // action scope. Resuming with label 1 means all of them have run.
                    if (ListActions.runAll(actions, scope, this) === suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                return returnValue
            }
            22 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                var outcome: Any?
                if (state != 0) {
                    if (state == 1) {
                        ResultSupport.throwOnFailure(incoming)
                        outcome = incoming
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val function = first as SuspendBiFunction
                    val boxed = (captured as ResultBox).value
                    label = 1
                    outcome = function.invoke(boxed, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            23 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val scope = first as HandlerScope
                    val handler = captured as DragHandler
                    label = 1
                    // Runs the captured drag handler against the handler scope. Completion or a
                    // resume with label 1 ends with Unit.
                    if (DragHandler.handle(handler, scope, this) === suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                return returnValue
            }
            24 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val scope = first as InputScope
                    // One tracker is shared by the start, dispose and delta lambdas, so they all
                    // work on the same drag state within this gesture.
                    val tracker = DragTracker()
                    val draggable = captured as Draggable
                    val onStart = DragStartLambda(1, draggable, tracker)
                    val dispose = DisposeLambda(14, tracker, draggable)
                    // End and cancel both use DragEndLambda and differ only in the variant
                    // argument, 0 or 1.
                    val onEnd = DragEndLambda(draggable, 0)
                    val onCancel = DragEndLambda(draggable, 1)
                    val onDelta = DragDeltaLambda(7, tracker, draggable)
                    val gesture = DragGestureBlock(draggable, scope, onStart, dispose, onEnd, onCancel, onDelta, null)
                    label = 1
                    if (CoroutineHelpers.runScoped(gesture, this) === suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                return returnValue
            }
            25 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultSupport.throwOnFailure(incoming)
                        returnValue = Unit
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    // A fresh list for each run collects the source's items through CollectLambda
                    // before they are handed to the ListTarget.
                    val list = ArrayList<Any?>()
                    val source = (first as ReadOnlyFlow).source
                    val collector = CollectLambda(3, list, captured as ListTarget)
                    label = 1
                    MutableFlowImpl.collect(source, collector, this)
                    // Returns the marker whether or not collect suspended. The resume with label 1
                    // ends with Unit.
                    returnValue = suspended
                }
                return returnValue
            }
            26 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        ResultSupport.throwOnFailure(incoming)
                        // The run is expected to resume only through this path. It calls
                        // nothingValue, and the branch returns the initial null of returnValue.
                        Failures.nothingValue()
                    }
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    val owner = first as ScopeOwner
                    val block = captured as ScopedBlock
                    label = 1
                    // Starts the captured block under the owner with this instance as its
                    // continuation and then reports suspension.
                    ScopeRunner.run(owner, block, this)
                    returnValue = suspended
                }
                return returnValue
            }
            27 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        // Label 2 is the resume after the reply was delivered on the main
                        // dispatcher. Label 1 is the resume after the outbox read.
                        if (state == 2) {
                            ResultSupport.throwOnFailure(incoming)
                            val unit: Any? = Unit
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    ResultSupport.throwOnFailure(incoming)
                    outcome = incoming
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    // Gets the database instance for the activity's application context and reads
                    // outbox entries through StatementLambda(10).
                    val provider = CallerVaultDataBase.provider
                    val applicationContext = (first as MainActivity).applicationContext
                    val outbox = provider.getInstance(applicationContext).outboxDao()
                    label = 1
                    val db = outbox.db
                    outcome = FrameSupport.runQuery(this, StatementLambda(10), db, true, false)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Converts each stored entry into a key/value map for the reply.
                val entries = outcome as Iterable<*>
                // The list is presized from the source size when it is known. An empty result
                // still produces an empty list, which is still sent in the reply.
                val list = ArrayList<Any?>(CollectionUtils.sizeOrDefault(entries))
                val iterator = entries.iterator()
                while (iterator.hasNext()) {
                    // Every entry becomes a map with exactly four keys: id, type, payload and
                    // createdAt. For example, two entries give a list of two four-key maps.
                    val pairs = arrayOfNulls<KeyValue>(4)
                    val entry = iterator.next() as OutboxEntry
                    val entryId = entry.id
                    pairs[0] = KeyValue("id", entryId)
                    val type = entry.type
                    pairs[1] = KeyValue("type", type)
                    val payload = entry.payload
                    pairs[2] = KeyValue("payload", payload)
                    val createdAt: Long? = entry.createdAt
                    pairs[3] = KeyValue("createdAt", createdAt)
                    list.add(MapUtils.toMap(pairs))
                }
                // The reply lambda runs on Dispatchers.Main through withContext, and label 2 is
                // set so that a suspended switch resumes in the label 2 path.
                val main = Dispatchers.Main
                val reply = ReplyLambda(captured as ReplyHandler, list, null, 5)
                label = 2
                if (ChannelUtils.withContext(main, reply, this) === suspended) {
                    return suspended
                }
                returnValue = Unit
                return returnValue
            }
            28 -> {
                val unit = Unit
                val appContext = first as Context
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    // Builds an outbox row with a random UUID as its id, type CREATE_MESSAGE, the
                    // captured string as payload, status PENDING and the current time in
                    // milliseconds.
                    val outbox = CallerVaultDataBase.provider.getInstance(appContext).outboxDao()
                    val entry = OutboxEntry(
                        UUID.randomUUID().toString(), "CREATE_MESSAGE",
                        captured as String, "PENDING", System.currentTimeMillis()
                    )
                    label = 1
                    val db = outbox.db
                    // Writes through InsertLambda on the outbox database with flags false and
                    // true. The read in id 27 passes true and false.
                    val outcome = FrameSupport.runQuery(this, InsertLambda(5, outbox, entry), db, false, true)
                    if ((if (outcome !== suspended) unit else outcome) === suspended) {
                        return suspended
                    }
                }
                // Reached only after the insert returns or resumes without throwing, so a failed
                // insert never triggers a sync.
                SharedUtils.triggerSync(appContext)
                returnValue = unit
                return returnValue
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    ResultSupport.throwOnFailure(incoming)
                } else {
                    ResultSupport.throwOnFailure(incoming)
                    label = 1
                    // Waits 1000 ms, then logs and sends NotMet(7) to the captured channel,
                    // because neither network callback arrived in that time. If the delay step
                    // throws, nothing is sent.
                    if (CoroutineHelpers.delayMillis(1000L, this) === suspended) {
                        return suspended
                    }
                }
                WorkLogger.get().debug(
                    NetworkTags.TAG,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (captured as ProducerChannel).trySend(NotMet(7))
                returnValue = Unit
                return returnValue
            }
        }
    }
}
