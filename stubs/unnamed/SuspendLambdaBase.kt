// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda: the base of a suspend lambda's state machine.
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class SuspendLambdaBase(arity: Int, private val completion: Completion?) : Completion {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(completion: Completion?, value: Any?): Completion

    abstract fun invokeSuspend(incoming: Any?): Any?

    /** Runs the next step with the resumed value (a failure as [FailureBox]) and, once done, resumes [completion]. */
    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.fold({ it }, { FailureBox(it) }))
        } catch (e: Throwable) {
            completion!!.resumeWith(Result.failure(e))
            return
        }
        // Resumes completion by a nested call, where Kotlin's own base loops over chained
        // completions.
        if (outcome !== SuspendMarker.COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(outcome))
    }
}
