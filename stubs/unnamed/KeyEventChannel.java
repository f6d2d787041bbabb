// Compile-only: Flutter KeyEventChannel.
package unnamed;

public final class KeyEventChannel {
    public BasicMessageChannel channel;
}
