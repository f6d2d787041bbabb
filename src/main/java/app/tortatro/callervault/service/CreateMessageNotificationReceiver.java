package app.tortatro.callervault.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import app.tortatro.callervault.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.json.JSONObject;

import unnamed.ContextUtils;
import unnamed.Jobs;
import unnamed.MapUtils;
import unnamed.Pair;
import unnamed.PhoneNumbers;
import unnamed.Scopes;
import unnamed.SecureStore;
import unnamed.StringUtils;
import unnamed.SuspendBlock;

/**
 * The quick reply typed into the fallback caller notification: queues it as a CREATE_MESSAGE
 * (SuspendBlock id 28, which also triggers the sync) and then marks the notification as taken.
 */
public final class CreateMessageNotificationReceiver extends BroadcastReceiver {
    /** The RemoteInput result key of the reply action (the fallback notification builds it with this key). */
    public static final String KEY_REPLY_TEXT = "key_reply_text";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle results = RemoteInput.getResultsFromIntent(intent);
        CharSequence typed = results == null ? null : results.getCharSequence(KEY_REPLY_TEXT);
        String text = typed == null ? "" : typed.toString().trim();
        String phone = Objects.toString(intent.getStringExtra("extra_phone"), "");
        String name = Objects.toString(intent.getStringExtra("extra_name"), "");
        // The launcher names an unknown caller "Unknown caller" and asks for "Name # Message".
        if (StringUtils.isBlank(name) || name.equalsIgnoreCase("Unknown caller")) {
            int hash = text.indexOf('#');
            name = hash < 0 ? "" : text.substring(0, hash).trim();
            text = text.substring(hash + 1).trim();
        }
        // A reply that is empty after the name is split off is not queued.
        if (text.isEmpty()) return;

        // The ISO country of the SIM, else of the device's locale.
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        // getSimCountryIso gives "" when there is no SIM; that falls back to the locale.
        String country = telephony == null ? null : telephony.getSimCountryIso();
        if (country == null || country.isEmpty()) country = Locale.getDefault().getCountry();
        String user = SecureStore.decrypt(context.getSharedPreferences("trueconnect_secure", 0).getString("mobile", null));
        // The keys PendingMessageSyncWorker reads.
        JSONObject payload = new JSONObject(MapUtils.mapOf(
                new Pair("clientMobileNumber", PhoneNumbers.normalize(context, phone)),
                new Pair("clientCountryCode", country.toUpperCase(Locale.US)),
                new Pair("loggedInUser", user == null ? "" : user),
                new Pair("messageContent", text),
                new Pair("priority", "Normal"),
                new Pair("lastDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date())),
                new Pair("ClientName", name)));

        Context appContext = context.getApplicationContext();
        // goAsync keeps the receiver alive after onReceive returns. finish() is called on every
        // outcome below, or the broadcast would stay pending.
        PendingResult pendingResult = goAsync();
        String title = StringUtils.isBlank(name) ? phone : name;
        String message = text;
        Job job = Scopes.launch(Scopes.scope(ContextUtils.plus(Jobs.supervisorJob(), Dispatchers.getIO())), null, null,
                new SuspendBlock(appContext, payload.toString(), null, 28), 3);
        job.invokeOnCompletion(error -> {
            // The "saved" notice appears only if the queueing job completed without error.
            if (error == null) showTaken(appContext, phone, title, message);
            pendingResult.finish();
            return Unit.INSTANCE;
        });
    }

    /** Replaces the caller notification (same id as the launcher's) with a "saved" one. */
    @SuppressLint("MissingPermission")
    private static void showTaken(Context context, String phone, String title, String message) {
        Notification notification = new NotificationCompat.Builder(context, "caller_overlay_fallback")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText("Message saved: " + message)
                .setAutoCancel(true)
                .build();
        // For "12-3456-7890", the digits are "1234567890" and the last six are "567890". Callers
        // that differ only before those six digits share one id.
        String digits = phone.replaceAll("\\D", "");
        NotificationManagerCompat.from(context).notify(StringUtils.takeLast(digits, 6).hashCode() + 2209, notification);
    }
}
