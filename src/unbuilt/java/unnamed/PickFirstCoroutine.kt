/*
 * Executes the first candidate not equal to Background.INSTANCE; a null pick or an empty array
 * falls back to Background.INSTANCE.
 */
package unnamed

class PickFirstCoroutine {
    suspend operator fun invoke(executor: TaskExecutor, candidates: Array<Candidate?>) {
        val chosen = candidates
            .firstOrNull { it != Background.INSTANCE }

        executor.execute(chosen ?: Background.INSTANCE)
    }
}
