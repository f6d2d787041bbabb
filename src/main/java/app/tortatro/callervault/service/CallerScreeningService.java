package app.tortatro.callervault.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telecom.Call;
import android.telecom.CallScreeningService;

import unnamed.CallerOverlayCoordinator;
import unnamed.CallerOverlayLauncher;

/** The call-screening role's entry: lets every call through and starts the caller card for incoming ones. */
public final class CallerScreeningService extends CallScreeningService {
    @Override
    public void onScreenCall(Call.Details details) {
        // The default response lets the call through, and it is sent before any overlay work so
        // the call is never held up.
        respondToCall(details, new CallResponse.Builder().build());
        // getCallDirection exists only from API 29, which is also when outgoing calls started to
        // pass through screening. Below that, every call is handled as incoming.
        if (Build.VERSION.SDK_INT >= 29 && details.getCallDirection() != Call.Details.DIRECTION_INCOMING) return;
        Uri handle = details.getHandle();
        // The part after the scheme, so "tel:+15551234" gives "+15551234". A missing handle gives
        // "".
        String phone = handle == null ? "" : handle.getSchemeSpecificPart();
        if (new CallerOverlayCoordinator(this).onIncomingCall(phone, "Incoming Call")) {
            // Warm-up: the overlay service enters the foreground now, while the screening binding
            // allows it, and shows nothing until the coordinator sends the card.
            Intent warmUp = new Intent(this, OverlayService.class).setAction("caller.overlay.show")
                    .putExtra("extra_phone", phone).putExtra("extra_render_overlay", false);
            new CallerOverlayLauncher(this, 2).startOverlayService(warmUp);
        }
    }
}
