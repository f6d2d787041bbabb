// Compile-only: R8-merged Flutter key-event reply lambda (kinds 2 and 3).
package unnamed;

public final class KeyEventReply {
    public KeyEventReply(int kind, Object captured) {
    }
}
