// Compile-only: Flutter BasicMessageChannel's Reply lambda.
package unnamed;

public final class MessageReply {
    public MessageReply(CallerOverlayCoordinator handler, BinaryReply reply) {
    }
}
