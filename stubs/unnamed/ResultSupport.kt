// Stand-in for kotlin.ResultKt.throwOnFailure (and Result.Failure), as SuspendLambdaBase passes results.
package unnamed

class FailureBox(@JvmField val exception: Throwable)

object ResultSupport {
    fun throwOnFailure(value: Any?) {
        if (value is FailureBox) throw value.exception
    }
}
