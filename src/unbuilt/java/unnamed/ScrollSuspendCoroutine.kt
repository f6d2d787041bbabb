package unnamed

/** Kind 0 emits the press itself, any other kind emits its release. */
suspend fun ScrollSuspendCoroutine(
    node: InteractionNode,
    press: PressEvent,
    kind: Int,
) {
    // Without an interaction source nothing is emitted.
    val source = node.interactionSource ?: return
    if (kind == 0) {
        source.emit(press)
    } else {
        // A release wraps the original press it ends.
        source.emit(ReleaseEvent(press))
    }
}
