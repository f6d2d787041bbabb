// Compile-only: Flutter BasicMessageChannel.MessageHandler (onMessage).
package unnamed;

public interface hd {
    void b(Object message, wh2 reply);
}
