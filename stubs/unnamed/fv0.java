// Compile-only: Flutter KeyEventChannel's CharacterCombiner.
package unnamed;

public final class fv0 {
    public Character a(int codePoint) {
        return null;
    }
}
