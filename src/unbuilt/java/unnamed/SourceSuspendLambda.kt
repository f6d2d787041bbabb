/*
 * Runs ProgressListener.start once as a suspending step. e asks m for a fresh instance with the
 * same source and caseId, then drives it through p. The three caseId branches of every method do
 * the same work. label separates a first run (0) from a resume after start suspended (1).
 */
package unnamed

// 코루틴 스코프에서 ProgressListener.start 를 호출하는 람다 (caseId 0~2 모두 같은 동작).
class SourceSuspendLambda(
    @JvmField val source: ProgressListener?,
    completion: fs?,
    @JvmField val caseId: Int,
) : u02(2, completion), ef0 {
    @JvmField
    var label: Int = 0

    /**
     * scope is passed on to m, which does not keep it.
     */
    override fun e(scope: Any?, completion: Any?): Any? {
        val caseId = this.caseId
        val unit = sa2.a
        val continuation = completion as fs?
        when (caseId) {
            0 -> return (m(continuation, scope) as SourceSuspendLambda).p(unit)
            1 -> return (m(continuation, scope) as SourceSuspendLambda).p(unit)
            else -> return (m(continuation, scope) as SourceSuspendLambda).p(unit)
        }
    }

    /**
     * Any caseId other than 0 or 1 yields a copy with caseId 2.
     */
    override fun m(completion: fs?, value: Any?): fs {
        val caseId = this.caseId
        val source = this.source
        when (caseId) {
            0 -> return SourceSuspendLambda(source, completion, 0)
            1 -> return SourceSuspendLambda(source, completion, 1)
            else -> return SourceSuspendLambda(source, completion, 2)
        }
    }

    override fun p(result: Any?): Any? {
        val caseId = this.caseId
        var outcome: Any? = sa2.a
        val source = this.source
        val suspended = vt.COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        mh2.r0(result)
                    } else {
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    mh2.r0(result)
                    // Set before calling start, so a later resume lands in the label 1 branch
                    // instead of starting again.
                    label = 1
                    // Unless start returns the suspended marker, its return value is dropped and
                    // sa2.a is returned.
                    if (source!!.start(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        // On resume the incoming result only goes through mh2.r0, and outcome
                        // stays sa2.a.
                        mh2.r0(result)
                    } else {
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    mh2.r0(result)
                    label = 1
                    if (source!!.start(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        mh2.r0(result)
                    } else {
                        // Any label other than 0 or 1 passes this message to c.n, and the method
                        // returns null.
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    mh2.r0(result)
                    label = 1
                    if (source!!.start(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
