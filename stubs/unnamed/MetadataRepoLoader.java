// Compile-only: emoji2 EmojiCompat.MetadataRepoLoader (CallerOverlayLauncher's library branch).
package unnamed;

public interface MetadataRepoLoader {
    void load(MetadataRepoLoaderCallback callback);
}
