// Compile-only: Flutter BasicMessageChannel's Reply lambda.
package unnamed;

public final class wh2 {
    public wh2(CallerOverlayCoordinator handler, gv reply) {
    }
}
