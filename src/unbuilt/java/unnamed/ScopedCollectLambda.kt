package unnamed

// Runs the press block in a child scope when the owner is enabled and
// has a tracker.

internal suspend fun ScopedCollectLambda(
    scope: PressScope,
    sessionUri: GestureOwner,
    localPresentationTimeUs: Long,
) {
    // A disabled owner or one without a tracker starts no scope and returns at once.
    if (sessionUri.isEnabled) {
        val exoPlayer = sessionUri.tracker
        if (exoPlayer != null) {
            // The presentation time is passed through unchanged to the press block.
            ScopeBuilders.runScoped(PressBlock(scope, localPresentationTimeUs, exoPlayer, sessionUri, null))
        }
    }
}
