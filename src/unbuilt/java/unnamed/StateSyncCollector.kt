package unnamed

/**
 * Follows the first pressed pointer, switching to another pressed pointer when it is lifted,
 * until no pointer is pressed any more.
 */
internal fun trackActivePointer(state: PointerTrackingState): suspend PointerAwaitScope.() -> Unit = {
    val down = awaitFirstDown(requireUnconsumed = false)
    state.activePointerId = down.id
    state.lastPosition = down.position

    while (true) {
        val event = awaitPointerEvent(PointerPass.Main)
        // Only pointers still down count, so a pointer released in this event is dropped.
        val pressed = event.changes.filter { it.pressed }
        // Stay on the current pointer while it remains pressed, and otherwise hand over to any
        // other pressed pointer.
        val tracked = pressed.firstOrNull { it.id == state.activePointerId }
            ?: pressed.firstOrNull()
        if (tracked != null) {
            state.activePointerId = tracked.id
            state.lastPosition = tracked.position
        }
        // The last position is kept after every pointer lifts; only the id is cleared.
        if (pressed.isEmpty()) {
            state.activePointerId = null
            break
        }
    }
}

/** Consumes a single press, publishing where it started, and then its release. */
internal fun trackPress(handler: PressHandler): suspend PointerAwaitScope.() -> Unit = {
    val down = awaitFirstDown()
    down.consume()
    (handler.target as PressPositionHolder).position.value = PressPosition(down.position)

    val up = waitForUpOrCancellation(PointerPass.Main)
    up?.consume()
}

/** Reports on every event, before other handlers see it, whether pointers are still active. */
internal fun watchPointerActivity(callback: PointerActivityCallback): suspend PointerAwaitScope.() -> Unit = {
    while (true) {
        // The Initial pass sees each event before Main-pass handlers can consume it.
        val event = awaitPointerEvent(PointerPass.Initial)
        callback.onActiveChanged(!isIdle(event))
    }
}
