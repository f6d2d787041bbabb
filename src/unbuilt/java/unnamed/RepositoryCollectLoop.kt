/*
 * Runs one suspending step on a ValueHolder picked by kind: 0 awaits readiness, 1 awaits init then
 * collects coordinator updates, and others produce a state.
 */
package unnamed

class RepositoryCollectLoop(val repo: ValueHolder, val kind: Int) {

    suspend fun run(): Any? {
        when (kind) {
            0 -> repo.awaitReady()
            1 -> {
                (repo.initTask.completion as DeferredResult).await()
                // keeps only the latest update while the collector is busy
                FlowOps.buffer(repo.coordinator().dispatcher, -1).subscribe(UpdateCollector(2, repo))
            }
            else -> {
                val cache = repo.cache
                // A final cached state is returned at once, skipping the load.
                if (cache.currentState() is FinalState) {
                    return cache.currentState()
                }
                try {
                    repo.ensureLoaded()
                } catch (e: Throwable) {
                    // Load errors come back as a ReadFailure instead of being thrown.
                    return ReadFailure(e, -1)
                }
                return repo.readState(false) as StoreState
            }
        }
        return Unit
    }

}
