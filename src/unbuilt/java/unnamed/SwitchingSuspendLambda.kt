package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker
import kotlin.coroutines.coroutineContext

// Suspend bodies of small coroutine lambdas, each doing one owner's work.

// Runs the update with 1f under the value's mutex, inside a child scope.
internal suspend fun runDataSourceUpdate(lambda: AnimatedValue) {
    // The target fraction is fixed at 1f, the end of the animation.
    val fraction: Float = 1f
    ScopeBuilders.runScoped(MutexRunBlock(lambda.mutex, AnimateToBlock(lambda, fraction, null), null))
}

// Returns whatever the worker's constrained run produces.
internal suspend fun runConstraintTracking(worker: ConstraintTrackingWorker): Any? {
    return ConstraintTrackingWorker.e(worker)
}

// Collection never completes normally.
internal suspend fun runTableObservers(state: ObserverState) {
    // Three fresh refs per run, so state shared by the collector never outlives one collection.
    val ownerSet = ValueRef()
    val pendingSet = ValueRef()
    val flaggedSet = ValueRef()
    EventStream.collectAll(
        state.registry.events,
        RefCollector(ownerSet, pendingSet, flaggedSet, state, 2),
    )
}

internal suspend fun runFlowCollection(action: ValueSink) {
    action.send(SinkValues.DEFAULT)
}

internal suspend fun runSuspendCall(worker: PendingTask) {
    ScopeBuilders.runTask(worker, null)
}

internal suspend fun runLambdaCall(action: SuspendAction) {
    action.run()
}

// Waits for a signal, then keeps flushing pending updates on each frame
// and waiting for the next signal; never returns.
internal suspend fun runRepeatingJobs(owner: FrameLoopOwner) {
    // An initial signal is awaited only when a channel is present; without one the loop starts
    // flushing at once.
    val first = owner.signals
    if (first != null) {
        SignalChannel.awaitSignal(first)
    }
    while (true) {
        if (owner.pendingUpdate != null) {
            val setup = FrameCallback(FrameHandlers.DEFAULT, 1)
            FrameClocks.clockOf(coroutineContext).awaitFrame(setup)
            // The update is read again after the frame wait, since it may have been cleared while
            // suspended.
            val handle = owner.pendingUpdate
            if (handle != null) {
                (handle as UpdateHandleImpl).flush()
            }
        }
        // The channel is re-read each pass, so a replaced channel is the one awaited next.
        val job = owner.signals
        if (job != null) {
            SignalChannel.awaitSignal(job)
        }
    }
}

// Prefers the plain block; falls back to the pointer input handler.
internal suspend fun runPointerHandler(event: PointerInputNode) {
    val e = event.pointerBlock
    // The plain block wins whenever it is set; the handler runs only when it is null.
    if (e != null) {
        e.invoke(event)
    } else {
        with(event.pointerHandler) { event.invoke() }
    }
}

internal suspend fun runOuterCollect(target: ScopeTarget) {
    ScopeBuilders.runScoped(ScopedBlock(target, null, 0))
}

internal suspend fun runScanSession(action: ScanSession) {
    action.run()
}
