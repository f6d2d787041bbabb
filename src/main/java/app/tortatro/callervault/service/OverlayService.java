/*
 * Runs a foreground service that draws a caller card over other apps as a Compose view in a system
 * window. Intents with show or update actions go through handleOverlay, which reads caller details
 * from extras, replaces any current card with a new ComposeView, and schedules hideRunnable to
 * dismiss it after a delay. Hide and stop actions remove the card, and stop also ends the service.
 * With no activity present, the service itself supplies the lifecycle, view model store and saved
 * state registry that the Compose view looks up, driving them up in onCreate and back down in
 * onDestroy. Static flags expose the last phone lookup, warm-up mode and running state to other
 * code.
 */
package app.tortatro.callervault.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import app.tortatro.callervault.MainActivity;
import app.tortatro.callervault.R;

import unnamed.CompositionStrategies;
import unnamed.ContactResolver;
import unnamed.CutoutHelper;
import unnamed.EventLogger;
import unnamed.MapUtils;
import unnamed.NumberUtils;
import unnamed.OverlayContent;
import unnamed.OverlayData;
import unnamed.OverlayNotificationHelper;
import unnamed.OverlayRunnable;
import unnamed.Pair;
import unnamed.PreferenceUtils;
import unnamed.RestorerCallback;
import unnamed.RoleUtils;
import unnamed.SavedStateRegistryBinding;
import unnamed.SavedStateRegistryController;
import unnamed.StringUtils;

public final class OverlayService extends Service implements LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
    /**
     * Written by the service and reset in onDestroy; volatile so reads from other threads see the
     * latest value. currentPhone holds what ContactResolver.resolveName returned for the last
     * handled phone, isWarmUp is true after a request that asked not to render, and isRunning
     * spans onCreate to onDestroy.
     */
    public static volatile String currentPhone = null;
    public static volatile boolean isWarmUp = false;
    public static volatile boolean isRunning = false;
    
    /**
     * Main-looper handler used only for the auto-dismiss timer, so hideRunnable runs on the main
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    public WindowManager windowManager;
    /**
     * Reset to false each time handleOverlay starts.
     */
    public boolean collapsed = false;

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Built in the constructor from a binding to this service; onCreate attaches and restores it
     * before the lifecycle advances.
     */
    public final SavedStateRegistryController savedStateController;
    public final ViewModelStore viewModelStore = new ViewModelStore();

    @Nullable
    public ComposeView overlayView;

    public OverlayService() {
        super();
        SavedStateRegistryBinding binding = new SavedStateRegistryBinding(this, new RestorerCallback(13, this));
        this.savedStateController = new SavedStateRegistryController(binding);
    }

    @NonNull
    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        return (SavedStateRegistry) savedStateController.savedStateRegistry;
    }

    /**
     * Returning null means the service cannot be bound and is driven only through started intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Auto-dismiss task posted with autoDismissMs once a card is attached; every path that removes
     * or replaces the card cancels it first, so a timer from an earlier card is not left pending.
     */
    public final OverlayRunnable hideRunnable = new OverlayRunnable(this, 1);

    @SuppressLint({"ForegroundServiceType", "MissingPermission"})
    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        Log.d("OverlayService", "Overlay Service Created");

        ((SavedStateRegistryBinding) savedStateController.impl).performAttach();
        savedStateController.performRestore(null);

        // Driven straight to resumed so the Compose view, which finds this service through its
        // view tree tags, composes and stays active for as long as the service lives.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        this.windowManager = (WindowManager) getSystemService("window");

        NotificationManager manager = (NotificationManager) getSystemService("notification");

        // Notification channels exist only from API 26, so older releases post the notification
        // without one.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = OverlayNotificationHelper.createOverlayChannel();
            manager.createNotificationChannel(channel);
        }
        
        Intent notificationIntent = new Intent(OverlayService.this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        // FLAG_IMMUTABLE is added only from API 23, the first release that defines it;
        // FLAG_UPDATE_CURRENT lets a later PendingIntent with request code 0 refresh an existing
        // one.
        int flags = Build.VERSION.SDK_INT >= 23 ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent contentIntent = PendingIntent.getActivity(OverlayService.this, 0, notificationIntent, flags);

        Notification notification = OverlayNotificationHelper.createOverlayNotificationBuilder(this)
                .setContentTitle("CallerVault")
                .setContentText("Identifying incoming caller...")
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
        
        // Either branch runs in onCreate, so the service is already in the foreground before its
        // first onStartCommand handles an action.
        if (Build.VERSION.SDK_INT >= 34) {
            RoleUtils.promoteToForeground(this, notification);
        } else {
            this.startForeground(401, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent reaches here when the system restarts the service; nothing is shown. Every
        // path in this method returns the same value 2.
        if (intent == null) {
            Log.w("OverlayService", "Null intent received");
            return 2;
        }

        String action = intent.getAction();
        if (action != null) {
            // Switching on hashCode and then confirming with equals means an unknown action with a
            // colliding hash still falls through to the unknown-action log. Show and update share
            // handleOverlay; only the log line differs.
            switch (action.hashCode()) {
                case 663789987:
                    if (action.equals("caller.overlay.hide")) {
                        Log.d("OverlayService", "Hiding overlay");
                        mainHandler.removeCallbacks(hideRunnable);
                        removeOverlay();
                        return 2;
                    }
                    break;
                case 664117086:
                    if (action.equals("caller.overlay.show")) {
                        Log.d("OverlayService", "Initial foreground start");
                        handleOverlay(intent);
                        return 2;
                    }
                    break;
                case 664128611:
                    if (action.equals("caller.overlay.stop")) {
                        Log.d("OverlayService", "Stopping overlay service");
                        mainHandler.removeCallbacks(hideRunnable);
                        removeOverlay();
                        // stopForeground drops the notification before stopSelf; onDestroy then
                        // calls removeOverlay again, which does nothing because overlayView is
                        // already null.
                        stopForeground(1);
                        stopSelf();
                        return 2;
                    }
                    break;
                case -1669306134:
                    if (action.equals("caller.overlay.update")) {
                        Log.d("OverlayService", "Updating overlay");
                        handleOverlay(intent);
                        return 2;
                    }
                    break;
            }
        }
        Log.w("OverlayService", "Unknown action: " + intent.getAction());
        return 2;
    }

    /**
     * Builds, but does not attach, a new ComposeView for one card. The collapse delay comes from
     * the Flutter shared preferences file: the stored seconds, default 10, are passed to
     * NumberUtils.clamp with bounds 3 and 60 and multiplied by 1000, so a stored 90 gives 60000 ms
     * and a stored 1 gives 3000 ms.
     */
    public final ComposeView createOverlayView(String messageRefNo, int historyCount, String name, String phone,
            String priority, String status, String message, String source, String displayTime, String displayDate,
            long autoDismissMs) {
        SharedPreferences prefs = getSharedPreferences("FlutterSharedPreferences", 0);
        int collapseSec = PreferenceUtils.getInt(prefs, "flutter.overlay_collapse_seconds", 10);
        int collapseMs = NumberUtils.clamp(collapseSec, 3, 60) * 1000;
        OverlayData overlayData = new OverlayData(messageRefNo, historyCount, name, phone, priority, status, message,
                source, displayTime, displayDate, collapseMs, autoDismissMs);
        ComposeView view = new ComposeView(this);
        // The overlay window has no activity, so the service acts as the view tree owners
        view.setTag(R.id.view_tree_lifecycle_owner, this);
        view.setTag(R.id.view_tree_saved_state_registry_owner, this);
        view.setTag(R.id.view_tree_view_model_store_owner, this);
        view.setViewCompositionStrategy(CompositionStrategies.OVERLAY_STRATEGY);
        OverlayContent content = new OverlayContent(3, overlayData, this);
        view.setContent((kotlin.jvm.functions.Function2) new ComposableLambdaImpl(-1492097514, true, content));
        return view;
    }

    /**
     * Shows or refreshes the card from the intent's extras, first stopping the service if overlay
     * permission is missing, since the card cannot be drawn without it. Missing string extras
     * become empty strings, history count defaults to 0, rendering defaults to true and the
     * dismiss delay to 20000 ms.
     */
    public final void handleOverlay(Intent intent) {
        Log.d("OverlayService", "handleOverlay action=" + intent.getAction());
        collapsed = false;

        if (!Settings.canDrawOverlays(this)) {
            Log.w("OverlayService", "Overlay permission missing");
            EventLogger.log(MapUtils.mapOf(
                new Pair("type", "overlay_permission_missing"),
                new Pair("message", "Overlay permission is required before showing caller cards.")
            ));
            stopSelf();
            return;
        }

        String name = intent.getStringExtra("extra_name");
        if (name == null) name = "";

        String messageRefNo = intent.getStringExtra("extra_message_ref_no");
        if (messageRefNo == null) messageRefNo = "";

        int historyCount = intent.getIntExtra("extra_history_count", 0);

        String phone = intent.getStringExtra("extra_phone");
        if (phone == null) phone = "";

        String priority = intent.getStringExtra("extra_priority");
        if (priority == null) priority = "";

        String status = intent.getStringExtra("extra_status");
        if (status == null) status = "";

        String message = intent.getStringExtra("extra_message");
        if (message == null) message = "";

        String source = intent.getStringExtra("extra_source");
        if (source == null) source = "";
        // An empty source falls back to the label Incoming Call, and a null extra ends the same
        // way through the line above.
        if (StringUtils.isNullOrEmpty(source)) source = "Incoming Call";

        String displayTime = intent.getStringExtra("extra_display_time");
        if (displayTime == null) displayTime = "";

        String displayDate = intent.getStringExtra("extra_display_date");
        if (displayDate == null) displayDate = "";

        boolean shouldOpen = intent.getBooleanExtra("extra_render_overlay", true);
        long autoDismissMs = intent.getLongExtra("extra_dismiss_after_ms", 20000L);

        // Set before the render check, so warm-up requests also update currentPhone.
        currentPhone = ContactResolver.resolveName(this, phone);

        // Warm-up keeps the service in the foreground and records the phone but clears any card
        // and timer without drawing a new one, so a later update can show the card.
        if (!shouldOpen) {
            Log.d("OverlayService", "Warm-up mode for " + phone);
            isWarmUp = true;
            mainHandler.removeCallbacks(hideRunnable);
            removeOverlay();
            return;
        }

        isWarmUp = false;
        mainHandler.removeCallbacks(hideRunnable);
        // The previous card is removed before a new view is built, so at most one card is attached
        // at a time.
        removeOverlay();

        ComposeView safeView;
        // With neither name nor message there is nothing to show yet, so a placeholder card is
        // drawn and no overlay_shown event is logged; an update intent carrying the details
        // replaces it through this same path.
        if (StringUtils.isNullOrEmpty(name) && StringUtils.isNullOrEmpty(message)) {
             safeView = createOverlayView(messageRefNo, historyCount, "Searching...", phone, "", "", "Fetching caller details...", source, displayTime, displayDate, autoDismissMs);
        } else {
            EventLogger.log(MapUtils.mapOf(
                new Pair("type", "overlay_shown"),
                new Pair("name", name),
                new Pair("phone", phone),
                new Pair("priority", priority),
                new Pair("status", status),
                new Pair("message", message),
                new Pair("source", source),
                new Pair("displayTime", displayTime),
                new Pair("displayDate", displayDate)
            ));
            safeView = createOverlayView(messageRefNo, historyCount, name, phone, priority, status, message, source, displayTime, displayDate, autoDismissMs);
        }
        this.overlayView = safeView;

        try {
            WindowManager manager = this.windowManager;
            if (manager != null) {
                int type = Build.VERSION.SDK_INT >= 26 ? 2038 : 2002;

                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        -1, -2,
                        type,
                        2621856,
                        -3
                );
                params.gravity = 17;
                params.x = 0; // Default center
                params.y = 0;

                // Cutout handling exists only from API 28, so older releases keep the default.
                if (Build.VERSION.SDK_INT >= 28) {
                    CutoutHelper.setAlwaysCutoutMode(params);
                }

                manager.addView(safeView, params);
            }
            Log.d("OverlayService", "Overlay attached successfully");
        } catch (Exception e) {
            Log.e("OverlayService", "Unable to attach overlay", e);
            this.overlayView = null;
            stopSelf();
            return;
        }

        // Reached only after the view is built; the delay is the extra_dismiss_after_ms value,
        // 20000 ms by default.
        mainHandler.postDelayed(hideRunnable, autoDismissMs);
    }

    
    /**
     * Multiplies by the display density and truncates toward zero; at density 2.75, 16 dp gives 44
     * px and 160 dp gives 440 px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the attached card between a shrunken corner position and the full-width centred one.
     * It returns without change if there is no card, the card is detached, or its layout params
     * are not window params.
     */
    public final void collapseOverlay(boolean softClose) {
        WindowManager.LayoutParams params;
        View v = overlayView;
        if (v == null || !v.isAttachedToWindow()) return;

        ViewGroup.LayoutParams genericParams = v.getLayoutParams();
        params = (WindowManager.LayoutParams) (genericParams instanceof WindowManager.LayoutParams ? genericParams : null);
        if (params == null) return;

        if (!softClose) {
            // Move to bottom-right corner as a bubble
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            
            // x and y are offsets from the top-left because of the gravity set above. On a 1080 by
            // 2400 screen at density 2.75, width is 756, x is 1080 - 756 - 44 = 280 and y is 2400
            // - 440 = 1960.
            params.x = screenWidth - params.width - dpToPx(16);
            params.y = screenHeight - dpToPx(160); 

            try {
                WindowManager manager = this.windowManager;
                if (manager != null) {
                    manager.updateViewLayout(v, params);
                }
                // Posting to the view queues the runnable on its message queue, so it runs after
                // this call returns rather than inside it.
                v.post(new OverlayRunnable(this, 0));
            } catch (Exception e) {
                Log.e("OverlayService", "Failed to collapse overlay", e);
            }
        } else {
            // Expand back to center
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.x = 0;
            params.y = 0;
            
            try {
                WindowManager manager = this.windowManager;
                if (manager != null) {
                    manager.updateViewLayout(v, params);
                }
            } catch (Exception e) {
                Log.e("OverlayService", "Failed to move overlay", e);
            }
        }
    }

    /**
     * Removes the card synchronously; overlayView is cleared even if removal throws, so a second
     * call does nothing and never retries the same view.
     */
    public final void removeOverlay() {
        ComposeView view = overlayView;
        if (view != null) {
            try {
                WindowManager manager = this.windowManager;
                if (manager != null) {
                    manager.removeViewImmediate(view);
                }
            } catch (Exception e) {
                Log.e("OverlayService", "Error removing overlay", e);
            }
            overlayView = null;
        }
    }

    @Override
    public void onDestroy() {
        Log.d("OverlayService", "Service being destroyed; cleaning up UI.");
        // Cancels the timer and removes the card before the lifecycle is brought down through the
        // events onCreate raised, in reverse order. It then clears view models and resets the
        // static flags so readers see the service as gone.
        mainHandler.removeCallbacks(hideRunnable);
        removeOverlay();

        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        viewModelStore.clear();

        currentPhone = null;
        isWarmUp = false;
        isRunning = false;
        super.onDestroy();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }


}
