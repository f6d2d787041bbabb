/*
 * Builds coroutine bodies that animate a FadeAnimationState. Alpha is driven up to 1 or down to 0,
 * and expand and move progress are driven up to 1.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun fadeIn(state: FadeAnimationState): suspend CoroutineScope.() -> Unit = {
    state.alpha.animateTo(1f, tween(75, 2, Easings.linear))
}

internal fun expand(state: FadeAnimationState): suspend CoroutineScope.() -> Unit = {
    state.expandProgress.animateTo(1f, tween(225, 2, Easings.emphasized))
}

internal fun move(state: FadeAnimationState): suspend CoroutineScope.() -> Unit = {
    state.moveProgress.animateTo(1f, tween(225, 2, Easings.linear))
}

internal fun fadeOut(state: FadeAnimationState): suspend CoroutineScope.() -> Unit = {
    state.alpha.animateTo(0f, tween(150, 2, Easings.linear))
}
