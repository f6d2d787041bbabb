// Compile-only: Flutter BasicMessageChannel.
package unnamed;

public final class BasicMessageChannel {
    public Object name;
    public Object codec;

    public void send(Object message, Object reply) {
        // Throws here, unlike Flutter's BasicMessageChannel, which encodes and sends the message.
        throw new UnsupportedOperationException();
    }
}
