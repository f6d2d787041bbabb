/*
 * Wraps one suspending call as a restartable state machine: d builds a fresh instance bound to a
 * handler and starts it through p, and p uses label to tell a first run from a resume. Variant 0
 * calls ErrorHandler.handle with the callee given to its constructor. Variant 1 calls
 * ToggleHandler.handle on the receiver that d stores in callee.
 */
package unnamed

// variant 0: 오류가 나면 ErrorHandler 를 호출하는 람다, variant 1: ToggleHandler 와 Boolean 을 받는 람다.
class CallSuspendLambda : u02, ff0 {
    @JvmField
    var label: Int = 0

    @JvmField
    val variant: Int

    @JvmField
    var callee: Any? = null

    constructor(callee: ErrorHandler?, completion: fs?) : super(3, completion) {
        variant = 0
        this.callee = callee
    }

    constructor(arity: Int, completion: fs?) : super(arity, completion) {
        variant = 1
    }

    /**
     * Neither branch reads value. Variant 0 also ignores receiver and reuses this instance's
     * callee, while variant 1 always builds its copy with arity 3.
     */
    override fun d(receiver: Any?, value: Any?, completion: Any?): Any? {
        val variant = this.variant
        val unit = sa2.a
        when (variant) {
            0 -> {
                val continuation = completion as fs?
                return CallSuspendLambda(callee as ErrorHandler?, continuation).p(unit)
            }
            else -> {
                val continuation = completion as fs?
                val lambda = CallSuspendLambda(3, continuation)
                lambda.callee = receiver
                return lambda.p(unit)
            }
        }
    }

    override fun p(result: Any?): Any? {
        val suspended = vt.COROUTINE_SUSPENDED
        if (variant == 0) {
            when (label) {
                0 -> {
                    mh2.r0(result)
                    val handler = callee as ErrorHandler?
                    label = 1
                    if (ErrorHandler.handle(handler, this) == suspended) return suspended
                }
                1 -> mh2.r0(result)
                else -> {
                    c.n("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            return sa2.a
        }
        when (label) {
            0 -> {
                mh2.r0(result)
                val handler = callee as ToggleHandler?
                label = 1
                // The handler's return value is passed straight back. callee must have been set by
                // d first, or the !! throws.
                return ToggleHandler.handle(handler!!, this)
            }
            1 -> mh2.r0(result)
            else -> {
                c.n("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return result
    }
}
