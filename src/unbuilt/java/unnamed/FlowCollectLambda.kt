/*
 * Runs two suspending steps in order: flow.e turns input into a value, and that value is then
 * handed to the h70 stored in value through k. d makes a fresh copy carrying receiver and input.
 * label records which step a resume belongs to: 1 after the first call, 2 after the second.
 */
package unnamed

// 입력값을 flow 로 변환한 뒤 그 결과를 수집기(h70)에 내보내는 람다.
class FlowCollectLambda(
    @JvmField val flow: TaskSaveCoroutine?,
    completion: fs?,
) : u02(3, completion), ff0 {
    @JvmField
    var label: Int = 0

    @JvmField
    var value: h70? = null

    @JvmField
    var input: Any? = null

    override fun d(receiver: Any?, input: Any?, completion: Any?): Any? {
        val task = receiver as h70?
        val continuation = completion as fs?
        val lambda = FlowCollectLambda(flow, continuation)
        lambda.value = task
        lambda.input = input
        return lambda.p(sa2.a)
    }

    override fun p(result: Any?): Any? {
        var next = result
        val suspended = vt.COROUTINE_SUSPENDED
        val task: h70?
        when (label) {
            0 -> {
                mh2.r0(next)
                task = value
                val input = input
                value = task
                label = 1
                next = flow!!.e(input, this)
                if (next == suspended) return suspended
            }
            1 -> {
                task = value
                mh2.r0(next)
            }
            2 -> {
                mh2.r0(next)
                return sa2.a
            }
            else -> {
                c.n("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The field is cleared before the second call, while task stays in a local so the hand-off
        // still has its target.
        value = null
        label = 2
        if (task!!.k(next, this) == suspended) return suspended
        return sa2.a
    }
}
