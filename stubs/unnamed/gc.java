// Compile-only: emoji2 EmojiCompat.MetadataRepoLoader (CallerOverlayLauncher's library branch).
package unnamed;

public interface gc {
    void a(sg1 callback);
}
