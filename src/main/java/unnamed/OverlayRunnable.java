package unnamed;

import app.tortatro.callervault.service.OverlayService;

/** The overlay service's posted tasks: kind 0 marks the card collapsed, kind 1 is the auto-dismiss. */
public final class OverlayRunnable implements Runnable {
    public final OverlayService service;
    public final int kind;

    public OverlayRunnable(OverlayService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 removes the overlay.
        if (kind == 0) {
            // Only the flag is set here; the window itself is not changed.
            service.collapsed = true;
        } else {
            service.removeOverlay();
        }
    }
}
