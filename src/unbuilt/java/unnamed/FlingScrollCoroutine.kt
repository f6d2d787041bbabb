/*
 * Packs both fling velocities with VelocityUtils.pack and passes them, with scrollLogic, to a.a.
 */
package unnamed

suspend fun FlingScrollCoroutine(
    node: DraggableNode,
    velocityX: Float,
    velocityY: Float,
) {
    androidx.compose.foundation.gestures.a.a(node.scrollLogic, VelocityUtils.pack(velocityX, velocityY))
}
