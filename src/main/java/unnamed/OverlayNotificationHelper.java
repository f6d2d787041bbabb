/*
 * Static helpers that wrap single Android platform calls, mostly to build and tune two
 * notification channels with fixed ids. Callers create a channel, apply whichever configure
 * methods they need, then register it with NotificationManager, because the system ignores most
 * channel settings changed after registration.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.graphics.Color;
import android.text.StaticLayout;

import app.tortatro.callervault.service.OverlayService;

import java.util.Locale;

public abstract class OverlayNotificationHelper {

    /**
     * Low importance posts without sound or heads-up display.
     */
    public static NotificationChannel createOverlayChannel() {
        return new NotificationChannel(
                "caller_overlay_channel",
                "Caller Overlay",
                NotificationManager.IMPORTANCE_LOW
        );
    }

    public static void configureDescription(NotificationChannel channel) {
        // The description appears in the system's per-channel settings screen.
        channel.setDescription("High priority alerts for incoming business calls.");
    }

    public static void configureLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void configureLightColor(NotificationChannel channel) {
        channel.setLightColor(Color.GREEN);
    }

    public static void configureVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void configureLockscreenVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void configureBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    /**
     * The id must match the one in createOverlayChannel, and that channel must be registered
     * before posting, or the notification is not shown.
     */
    public static Notification.Builder createOverlayNotificationBuilder(OverlayService context) {
        return new Notification.Builder(context, "caller_overlay_channel");
    }

    /**
     * A separate id gives this high-importance channel, which can show heads-up alerts, its own
     * user-controlled settings.
     */
    public static NotificationChannel createFallbackChannel() {
        return new NotificationChannel(
                "caller_overlay_fallback",
                "CallerVault Alerts",
                NotificationManager.IMPORTANCE_HIGH
        );
    }

    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        // Returns null until a channel with this id has been registered.
        return notificationManager.getNotificationChannel("caller_overlay_fallback");
    }

    public static Locale.LanguageRange createLanguageRangeFromTag(String languageTag) {
        // Throws IllegalArgumentException for a malformed range, and the weight defaults to 1.0.
        return new Locale.LanguageRange(languageTag);
    }

    public static Locale.LanguageRange createLanguageRange(String value) {
        return new Locale.LanguageRange(value);
    }

    public static void configureBatteryNotLow(JobInfo.Builder jobInfoBuilder, boolean require) {
        // With true, the job is held until the device leaves its low-battery state.
        jobInfoBuilder.setRequiresBatteryNotLow(require);
    }

    public static void configureStorageNotLow(JobInfo.Builder jobInfoBuilder, boolean require) {
        jobInfoBuilder.setRequiresStorageNotLow(require);
    }

    public static void configureJustificationMode(StaticLayout.Builder staticLayoutBuilder, int justificationMode) {
        // The mode takes a Layout constant such as JUSTIFICATION_MODE_INTER_WORD.
        staticLayoutBuilder.setJustificationMode(justificationMode);
    }

    public static void doNothing() {
    }
}
