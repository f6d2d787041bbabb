/*
 * Hosts the Flutter side of the app. onCreate registers five activity-result launchers, each wired
 * to a CallerVaultHandler that is built with this activity and its own case number, and then binds
 * three method channels to handlers. The public launcher and pending-result fields can be reached
 * by those handlers because they receive this activity. onNewIntent keeps getIntent pointing at
 * the newest launch intent. The two check methods report the notification state and the
 * battery-optimization state.
 */
package app.tortatro.callervault;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import unnamed.ActivityResult;
import unnamed.CallerVaultHandler;
import unnamed.ChannelResult;
import unnamed.MethodChannel;

/** The Flutter host activity: registers the method channels and the activity-result launchers. */
public class MainActivity extends ComponentActivity {
    public static final String MAIN_CHANNEL = "app.tortatro.callervault/native";
    public static final String AUTH_CHANNEL = "app.tortatro.callervault/auth";
    public static final String DATABASE_CHANNEL = "app.tortatro.callervault/database";
    public static final String EVENTS_CHANNEL = "app.tortatro.callervault/events";

    /**
     * Nothing in this class sets or reads these slots. They are public, so the handlers that
     * receive this activity share them.
     */
    public ChannelResult pendingPhonePermissionResult;
    public ChannelResult pendingNotificationPermissionResult;
    public ChannelResult pendingContactsPermissionResult;
    public ChannelResult pendingRoleResult;
    public ChannelResult pendingDataPermissionsResult;

    public ActivityResultLauncher<String> phonePermissionLauncher;
    public ActivityResultLauncher<String> notificationPermissionLauncher;
    public ActivityResultLauncher<String> contactsPermissionLauncher;
    public ActivityResultLauncher<Intent> roleRequestLauncher;
    public ActivityResultLauncher<String[]> permissionRequestLauncher;

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onCreate(Bundle savedInstanceState) {
        // All launchers are registered here, before the activity starts, because AndroidX rejects
        // registerForActivityResult once the activity has reached STARTED.
        super.onCreate(savedInstanceState);
        phonePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), (ActivityResultCallback) new CallerVaultHandler(this, 0));
        notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), (ActivityResultCallback) new CallerVaultHandler(this, 1));
        contactsPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), (ActivityResultCallback) new CallerVaultHandler(this, 3));
        CallerVaultHandler roleCallback = new CallerVaultHandler(this, 4);
        // StartActivityForResult hands back androidx's ActivityResult, so it is wrapped in
        // unnamed.ActivityResult before it reaches the handler. The other launchers pass their
        // Boolean or Map result straight through a raw cast, which is why the warnings are
        // suppressed.
        roleRequestLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> roleCallback.onResult(new ActivityResult(r)));
        permissionRequestLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), (ActivityResultCallback) new CallerVaultHandler(this, 5));
        // Channels are bound last, so every launcher already exists when the first channel call
        // arrives.
        configureChannels();
    }

    /** Registers the method channels the Dart side calls. */
    void configureChannels() {
        new MethodChannel(MAIN_CHANNEL).setMethodCallHandler(new CallerVaultHandler(this, 2));
        new MethodChannel(AUTH_CHANNEL).setMethodCallHandler(new CallerVaultHandler(this, 6));
        // The database handler gets the application context, not the activity.
        new MethodChannel(DATABASE_CHANNEL).setMethodCallHandler(new unnamed.TaskStore(getApplicationContext(), 0));
    }

    /**
     * Without setIntent, getIntent keeps returning the intent that first created the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The getLaunch* calls read the extras of the newest intent.
        setIntent(intent);
    }

    public boolean hasNotificationPermission() {
        // Before API 33 there is no POST_NOTIFICATIONS runtime permission, so the app-wide
        // notifications switch is reported instead. From 33 on, only the permission grant is
        // checked.
        if (Build.VERSION.SDK_INT < 33) {
            return NotificationManagerCompat.from(this).areNotificationsEnabled();
        }
        return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isBatteryOptimizationIgnored() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // A missing PowerManager counts as not exempt and gives false.
        return pm != null && pm.isIgnoringBatteryOptimizations(getPackageName());
    }
}
