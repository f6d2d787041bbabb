// Compile-only: Flutter KeyEventChannel's CharacterCombiner.
package unnamed;

public final class CharacterCombiner {
    public Character applyCombiningCharacterToBaseCharacter(int codePoint) {
        // Always null here, unlike Flutter's combiner.
        return null;
    }
}
