/*
 * Implements ValueCollector as one collect method whose state selects the behavior, with action
 * and next cast to whatever that state needs. The public secondary constructor builds state 2,
 * which runs action on each value before forwarding it to the next collector. Other states stop a
 * flow at a predicate, track whether interactions are active, start or remove ripples, animate a
 * packed value, or bind items.
 */
package unnamed

import java.util.ArrayList

class SuspendDispatch(
    val state: Int,
    val action: Any?,
    val next: Any?
) : ValueCollector {

    constructor(next: ValueCollector, action: suspend (Any?) -> Any?) : this(2, action, next)

    override suspend fun collect(value: Any?) {
        when (state) {
            0 -> {
                // forwards values while the predicate holds, then aborts the flow
                if ((action as ValuePredicate).test(value) as Boolean) {
                    (next as ValueCollector).collect(value)
                } else {
                    throw FlowAborted(this)
                }
            }
            1 -> {
                // stores the first matching value and aborts the flow
                @Suppress("UNCHECKED_CAST")
                val predicate = action as suspend (Any?) -> Any?
                if (predicate(value) as Boolean) {
                    (next as ValueRef).value = value
                    throw FlowAborted(this)
                }
            }
            2 -> {
                val downstream = next as ValueCollector
                @Suppress("UNCHECKED_CAST")
                val onEach = action as suspend (Any?) -> Any?
                onEach(value)
                // onEach finishes before the value goes downstream, so any suspension in it delays
                // the downstream collector.
                downstream.collect(value)
            }
            3 -> {
                val interaction = value as Interaction
                @Suppress("UNCHECKED_CAST")
                val list = action as ArrayList<Any?>
                if (interaction is StartInteraction) {
                    list.add(interaction)
                } else if (interaction is EndInteraction) {
                    // Each end removes its matching start, so after two starts and one end the
                    // list holds one item and next is true; it turns false only once every start
                    // has ended, and an end whose start is absent changes nothing.
                    list.remove(interaction.start)
                }
                (next as MutableValue).value = !list.isEmpty()
            }
            4 -> {
                val interaction = value as Interaction
                val node = action as RippleNode
                if (interaction is PressInteraction) {
                    var container = node.container
                    // The ripple container is created from node.view on the first press and kept
                    // on the node.
                    if (container == null) {
                        container = RippleContainers.create(node.view)
                        node.container = container
                    }
                    val host = container.hostFor(node)
                    host.addRipple(
                        interaction,
                        node.bounded,
                        node.size,
                        node.radius,
                        (node.color.value as ColorValue).value,
                        (node.alpha.value as RippleAlpha).pressedAlpha,
                        node.onInvalidate
                    )
                    // Keeping the host lets a later release or cancel remove this ripple.
                    node.activeRipple.value = host
                } else if (interaction is ReleaseInteraction) {
                    (node.activeRipple.value as RippleHost?)?.removeRipple()
                } else if (interaction is CancelInteraction) {
                    (node.activeRipple.value as RippleHost?)?.removeRipple()
                } else {
                    // Interactions other than press, release and cancel go to the state layer,
                    // along with the scope held in next.
                    node.stateLayer.handleInteraction(interaction, next as TaskScope)
                }
            }
            5 -> {
                val interaction = value as Interaction
                val node = action as RippleModifierNode
                if (interaction is RippleInteraction) {
                    // Ripples that arrive before the node is attached are queued in pending.
                    if (node.attached) {
                        node.addRipple(interaction)
                    } else {
                        node.pending.add(interaction)
                    }
                } else {
                    val scope = next as TaskScope
                    var layer = node.stateLayer
                    // The state layer is built on first use, and the draw is invalidated at that
                    // moment.
                    if (layer == null) {
                        layer = StateLayer(node.rippleAlpha, node.bounded)
                        NodeUtils.invalidateDraw(node)
                        node.stateLayer = layer
                    }
                    layer.handleInteraction(interaction, scope)
                }
            }
            6 -> {
                val target = (value as PackedValue).packed
                val animated = action as AnimatedValue
                // animates when both values are specified and differ in the first component, otherwise sets directly
                if (Values.isSpecified((animated.currentValue() as PackedValue).packed) && Values.isSpecified(target) &&
                    PackedValue.primary((animated.currentValue() as PackedValue).packed) != PackedValue.primary(target)
                ) {
                    (next as TaskScope).launch { CacheSizeUpdate(animated, target).invoke() }
                } else {
                    // Otherwise a SetValueTask, wrapped in a MutateTask with the animated value's
                    // mutex, runs through Coroutines.scoped instead of a launched animation.
                    val packed = PackedValue(target)
                    val mutex = animated.mutex
                    val task = SetValueTask(animated, packed, null)
                    Coroutines.scoped(MutateTask(mutex, task, null))
                }
            }
            else -> {
                // Any other state treats the value as a BindItem and hands it to the Binder, with
                // next as the target.
                val item = value as BindItem
                (action as Binder).bind(next as BindTarget, item)
            }
        }
    }

}
