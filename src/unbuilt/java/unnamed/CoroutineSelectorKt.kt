package unnamed

/**
 * Equals about 0.00694 (0.125 divided by 18).
 */
val DEFAULT_SCALE: Float = 0.125f / 18.0f

/**
 * Waits for the next movement or release of the given pointer. When that pointer is released
 * while another one is still pressed, the other pointer is followed instead.
 * Returns null when the pointer is gone or its change was consumed.
 */
suspend fun findNextAfter(handler: PointerInputHandler, pointerId: Long): PointerChange? {
    // A pointer that is absent or not pressed in the current event yields null at once, without
    // waiting.
    if (isBlockedAt(handler.node.currentEvent, pointerId)) return null
    // Held in a holder because the followed pointer can switch to another one while looping.
    val pointer = LongHolder()
    pointer.value = pointerId
    var event = handler.awaitEvent(PointerPass.Main)
    var change: PointerChange? = null
    while (true) {
        change = event.changes.firstOrNull { PointerIds.isEqual(it.id, pointer.value) }
        if (change == null) break
        if (GestureUtils.changedToUp(change)) {
            // With no other pressed pointer, the loop stops on the up change, and that change is
            // returned unless consumed.
            val otherDown = event.changes.firstOrNull { it.pressed } ?: break
            pointer.value = otherDown.id
        } else if (!Offsets.isEqual(GestureUtils.positionChange(change, true), 0L)) {
            break
        }
        event = handler.awaitEvent(PointerPass.Main)
    }
    if (change == null || change.isConsumed()) return null
    return change
}

suspend fun waitForItem(handler: PointerInputHandler, pointerId: Long): PointerChange? {
    if (isBlockedAt(handler.node.currentEvent, pointerId)) return null
    val down = handler.node.currentEvent.changes.firstOrNull { PointerIds.isEqual(it.id, pointerId) } ?: return null
    val longPress = ValueHolder<Any?>()

    // the tracker updates these holders while the long press timeout runs;
    // running out of time means the pointer was held long enough
    val currentDown = ValueHolder<Any?>()
    currentDown.value = down
    val timeout = handler.viewConfig().longPressTimeoutMillis()
    try {
        val tracker = LongPressTracker(currentDown, longPress, null)
        handler.withTimeout(timeout, tracker)
    } catch (e: PointerTimeoutException) {
        // Prefers the latest down the tracker recorded, falling back to the first down.
        val pressed = longPress.value as PointerChange?
        return (pressed ?: down)
    }
    // The tracker finished before the timeout, so this is not a long press.
    return null
}

/**
 * Passes every movement of the pointer to [onChange] until it is released.
 * Returns true when the pointer was released, false when it was cancelled or consumed.
 */
suspend fun collectWhile(
    handler: PointerInputHandler,
    pointerId: Long,
    onChange: (PointerChange) -> Unit,
): Boolean {
    var change: PointerChange = findNextAfter(handler, pointerId) ?: return false
    while (!GestureUtils.changedToUp(change)) {
        onChange(change)
        // Uses the returned change's id, since findNextAfter may have switched to another pressed
        // pointer.
        change = findNextAfter(handler, change.id) ?: return false
    }
    return true
}

/** True unless the event holds a pressed change for the given pointer. */
fun isBlockedAt(
    event: PointerEvent,
    pointerId: Long,
): Boolean {
    // A pointer missing from the event counts as blocked.
    val i =
        event.changes.indexOfFirst { PointerIds.isEqual(it.id, pointerId)
        }.takeIf { it >= 0 } ?: return true
    return !event.changes[i].pressed
}
