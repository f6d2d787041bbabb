package app.tortatro.callervault.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import unnamed.CallerOverlayCoordinator;

/** PHONE_STATE: off-hook during an incoming call is the answer, idle is the end of the call. */
public final class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            // Off-hook with no incoming call in progress is an outgoing call.
            if (CallerOverlayCoordinator.activeCall != null) new CallerOverlayCoordinator(context).onCallAnswered();
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            // Idle always ends the call, whether it was answered or not.
            new CallerOverlayCoordinator(context).onCallEnded();
        }
    }
}
