// Compile-only: emoji2 MetadataRepoLoaderCallback (CallerOverlayLauncher's library branch).
package unnamed;

public class MetadataRepoLoaderCallback {
}
