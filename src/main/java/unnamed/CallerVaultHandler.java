/*
 * Connects a method channel and Android activity results for MainActivity, with `kind` choosing
 * which role an instance plays. As a MethodCallHandler it answers app calls: permission requests,
 * settings screens, launch extras, contact search, queued messages, setup status and stored auth
 * values. As a ResultCallback it receives what permission and role launchers return. A request
 * that needs a system dialog stores its ChannelResult in one of the activity's pending fields and
 * starts a launcher. The matching onResult kind later answers that stored result and sets the
 * field back to null. Queued message calls run as coroutines on the IO dispatcher and reply from
 * there; every other call replies before returning.
 */
package unnamed;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;
import androidx.activity.result.ActivityResultLauncher;

import app.tortatro.callervault.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;

import kotlinx.coroutines.Dispatchers;
/**
 * Activity result callbacks and method channel handlers of {@link MainActivity};
 * {@code kind} selects which one this instance acts as.
 */
public final class CallerVaultHandler implements ResultCallback, MethodCallHandler {

    /**
     * Owning activity, which holds the pending result fields, the launchers and the system
     * services that both callbacks use.
     */
    public final MainActivity activity;

    /**
     * Role selector. In onResult, 0 is phone state, 1 notifications, 4 the call screening role, 5
     * data permissions and any other value contacts. In onMethodCall, 2 is the app channel and any
     * other value the auth channel.
     */
    public final int kind;

    /**
     * Nothing is checked here; an unmatched kind falls to the default branch of each switch.
     */
    public CallerVaultHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Receives the launcher's output, whose type depends on kind: a Boolean for single
     * permissions, an ActivityResult for the role request, a Map for data permissions.
     */
    @Override
    public void onResult(Object value) {
        // Each case works on one pending field of the activity: it answers the stored
        // ChannelResult if one is present, then clears the field. A second callback then finds
        // null and sends nothing.
        switch (this.kind) {
            case 0 -> {
                // The value is the Boolean grant from a single-permission launcher. getClass()
                // throws NullPointerException when it is null, so a null grant never reaches the
                // reply.
                Boolean granted = (Boolean) value;
                granted.getClass();
                // Null when no request is waiting; the grant is then dropped and the field is
                // still cleared.
                ChannelResult channelResult = activity.pendingPhonePermissionResult;
                if (channelResult != null) {
                    channelResult.success(Collections.singletonMap("granted", granted));
                }
                activity.pendingPhonePermissionResult = null;
            }
            // Same flow as case 0, for the notification permission request.
            case 1 -> {
                Boolean granted = (Boolean) value;
                granted.getClass();
                ChannelResult result = activity.pendingNotificationPermissionResult;
                if (result != null) {
                    result.success(Collections.singletonMap("granted", granted));
                }
                activity.pendingNotificationPermissionResult = null;
            }
            // Answers openCallScreeningRoleSettings after the role request screen returns.
            case 4 -> {
                ActivityResult activityResult = (ActivityResult) value;
                int resultCode = activityResult.resultCode;
                boolean roleHeld = false;
                // Even with RESULT_OK the role is checked again, so a request that returned OK
                // without the role being held is reported as not granted.
                if (resultCode == Activity.RESULT_OK) {
                    // RoleManager is only read from API 29. Below that roleHeld stays false, so
                    // the reply reports not granted even on RESULT_OK.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 29) {
                        Object systemService = activity.getSystemService("role");
                        systemService.getClass();
                        roleHeld = RoleUtils.isHeld((RoleManager) systemService);
                    } else {
                        roleHeld = false;
                    }
                }
                // Both branches log a call_screening_role_result event and reply with granted and
                // the raw resultCode. For example, RESULT_CANCELED gives granted false and
                // resultCode 0.
                if (resultCode == Activity.RESULT_OK && roleHeld) {
                    EventLogger.log(MapUtils.mapOf(new Pair("type", "call_screening_role_result"), new Pair("granted", true), new Pair("resultCode", resultCode)));
                    ChannelResult roleResult = activity.pendingRoleResult;
                    Pair[] reply = new Pair[2];
                    reply[0] = new Pair("granted", true);
                    reply[1] = new Pair("resultCode", resultCode);
                    if (roleResult != null) roleResult.success(MapUtils.mapOf(reply));
                } else {
                    EventLogger.log(MapUtils.mapOf(new Pair("type", "call_screening_role_result"), new Pair("granted", false), new Pair("resultCode", resultCode)));
                    ChannelResult roleResult = activity.pendingRoleResult;
                    Pair[] reply = new Pair[2];
                    reply[0] = new Pair("granted", false);
                    reply[1] = new Pair("resultCode", resultCode);
                    if (roleResult != null) roleResult.success(MapUtils.mapOf(reply));
                }
                // Cleared after the reply so the same ChannelResult is not answered again by a
                // later result.
                activity.pendingRoleResult = null;
            }
            // Answers requestDataPermissions after the multi-permission dialog returns.
            case 5 -> {
                // The launcher's map is only null-checked. The reply is built from fresh checks
                // below, so permissions granted before the dialog and those just granted are
                // reported the same way.
                Map grants = (Map) value;
                grants.getClass();

                boolean phonePerms = MapUtils.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
                Pair phonePerm = new Pair("phoneStatePermission", Boolean.valueOf(phonePerms));
                Pair contactPerm = new Pair("contactsPermission", Boolean.valueOf(MapUtils.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED));
                // Notification and battery state come from the activity's helpers, using the same
                // keys as the immediate reply in requestDataPermissions.
                Pair notifPerm = new Pair("notificationPermission", Boolean.valueOf(activity.hasNotificationPermission()));
                Pair batteryOptimization = new Pair("batteryOptimizationIgnored", Boolean.valueOf(activity.isBatteryOptimizationIgnored()));
                Map permissions = MapUtils.mapOf(phonePerm, contactPerm, notifPerm, batteryOptimization);

                // The logged event carries the three permission flags but not
                // batteryOptimizationIgnored.
                EventLogger.log(MapUtils.mapOf(new Pair("type", "data_permissions_result"), new Pair("phoneStatePermission", permissions.get("phoneStatePermission")), new Pair("contactsPermission", permissions.get("contactsPermission")), new Pair("notificationPermission", permissions.get("notificationPermission"))));
                ChannelResult dataPermissionsResult = activity.pendingDataPermissionsResult;
                if (dataPermissionsResult != null) {
                    dataPermissionsResult.success(permissions);
                }
                activity.pendingDataPermissionsResult = null;
            }
            // Every other kind answers the contacts permission request, with the same flow as case
            // 0.
            default -> {
                Boolean granted = (Boolean) value;
                granted.getClass();
                ChannelResult contactsResult = activity.pendingContactsPermissionResult;
                if (contactsResult != null) {
                    contactsResult.success(Collections.singletonMap("granted", granted));
                }
                activity.pendingContactsPermissionResult = null;
            }
        }
    }

    // Kind 2 serves the main app channel; any other kind serves the stored auth calls.
    @Override
    public void onMethodCall(MethodCall call, ChannelResult channelResult) {
        String method;
        switch (this.kind) {
            case 2 -> {
                // Each call is logged under the MainActivity tag before dispatch.
                Log.d("MainActivity", "Method call received: ".concat(call.method));
                method = call.method;

                // The hashCode switch narrows the name to one candidate and equals confirms it. A
                // hash hit whose name differs breaks out of the switch and reaches notImplemented
                // at the end.
                switch (method.hashCode()) {
                    case -2137104071:
                        if (method.equals("hasInternetConnection")) {
                            // A missing manager or no active network leaves connected false.
                            ConnectivityManager connManager = activity.getSystemService(ConnectivityManager.class);

                            boolean connected = false;
                            if (connManager != null) {
                                Network activeNetwork = connManager.getActiveNetwork();
                                if (activeNetwork != null) {
                                    NetworkCapabilities netCapabilities = connManager.getNetworkCapabilities(activeNetwork);
                                    // A network that is connected but has not passed validation
                                    // reports false.
                                    if (netCapabilities != null && netCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && netCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                                        connected = true;
                                    }
                                }
                            }
                            channelResult.success(connected);

                            return;
                        }
                        break;
                    case -1288815408:
                        if (method.equals("updateNativePendingMessage")) {
                            // Missing arguments become empty strings, so absent and blank values
                            // are rejected by the same isBlank check.
                            String messageId = (String) call.argument("id");
                            if (messageId == null) {
                                messageId = "";
                            }
                            String payload = (String) call.argument("payload");
                            if (payload == null) {
                                payload = "";
                            }
                            if (!StringUtils.isBlank(messageId) && !StringUtils.isBlank(payload)) {
                                // The save runs on the IO dispatcher in the activity's lifecycle
                                // scope. The coroutine receives channelResult and replies when it
                                // finishes, so nothing is sent here.
                                ActivityScope coroutineScope = CoroutineUtils.lifecycleScope(activity);
                                Coroutines.launch(coroutineScope, Dispatchers.getIO(), null, new TaskSaveCoroutine(activity, messageId, payload, channelResult, null, 9), 2);

                                return;
                            }
                            // Same error code as deleteNativePendingMessage uses for a missing id.
                            channelResult.error("invalid_pending_message", "A queued message id and payload are required.", null);

                            return;
                        }
                        break;
                    case -830276983:
                        if (method.equals("requestNotificationPermission")) {
                            // POST_NOTIFICATIONS is a runtime permission only from API 33, so
                            // older devices report granted without asking.
                            if (Build.VERSION.SDK_INT >= 33) {
                                if (MapUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                                    channelResult.success(Collections.singletonMap("granted", true));

                                    return;
                                } else {
                                    // Stored before launching so the kind 1 onResult can answer
                                    // it.
                                    activity.pendingNotificationPermissionResult = channelResult;
                                    ActivityResultLauncher activityResultLauncher = activity.notificationPermissionLauncher;
                                    if (activityResultLauncher != null) {
                                        activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS");

                                        return;
                                    } else {
                                        // If the launcher was never assigned, this helper is
                                        // called and the throw null after it ends the branch with
                                        // an exception, so no reply is sent.
                                        CoroutineUtils.throwUninitializedPropertyAccessException("notificationPermissionLauncher");

                                        throw null;
                                    }
                                }
                            }
                            channelResult.success(Collections.singletonMap("granted", true));

                            return;
                        }
                        break;
                    case -770906302:
                        if (method.equals("getLaunchCreateMessage")) {
                            // Both extras are read before either is removed. A null intent or a
                            // missing extra gives an empty string.
                            String phone = activity.getIntent() != null ? activity.getIntent().getStringExtra("create_message_phone") : null;
                            if (phone == null) {
                                phone = "";
                            }
                            String name = activity.getIntent() != null ? activity.getIntent().getStringExtra("create_message_name") : null;
                            if (name == null) {
                                name = "";
                            }
                            // Removing the extras makes the launch data one-shot: a second call
                            // returns an empty phone and name.
                            if (activity.getIntent() != null) {
                                activity.getIntent().removeExtra("create_message_phone");
                            }
                            if (activity.getIntent() != null) {
                                activity.getIntent().removeExtra("create_message_name");
                            }
                            channelResult.success(MapUtils.mapOf(new Pair("phone", phone), new Pair("name", name)));
                            return;
                        }
                        break;
                    case -458329677:
                        if (method.equals("openBatteryOptimizationSettings")) {
                            // Asks the system to exempt this package, given as a package: URI,
                            // from battery optimization. The reply is true once the screen starts,
                            // not when the user decides.
                            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case -293649230:
                        if (method.equals("deleteNativePendingMessage")) {
                            String id = (String) call.argument("id");
                            if (id == null) {
                                id = "";
                            }
                            // A blank or missing id is rejected before any coroutine starts.
                            if (StringUtils.isBlank(id)) {
                                channelResult.error("invalid_pending_message", "A queued message id is required.", null);
                                return;
                            }
                            // Deletion follows the save path: IO dispatcher, lifecycle scope,
                            // reply sent from the coroutine.
                            ActivityScope coroutineScope = CoroutineUtils.lifecycleScope(activity);
                            Coroutines.launch(coroutineScope, Dispatchers.getIO(), null, new DeleteMessageCoroutine(activity, id, channelResult, null, 12), 2);

                            return;
                        }
                        break;
                    case -91508985:
                        if (method.equals("openDialer")) {
                            String phone = (String) call.argument("phone");
                            if (phone == null) {
                                phone = "";
                            }
                            // Uri.encode escapes characters such as + and spaces, so "+1 555"
                            // becomes tel:%2B1%20555. ACTION_DIAL only fills in the dialer and
                            // places no call.
                            Uri data = Uri.parse("tel:" + Uri.encode(phone));
                            activity.startActivity(new Intent(Intent.ACTION_DIAL, data));
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case 335891883:
                        if (method.equals("getLaunchLookupPhone")) {
                            // Unlike the other launch getters, the lookup_phone extra is not
                            // removed, so repeated calls return the same value.
                            String lookupPhone = activity.getIntent() != null ? activity.getIntent().getStringExtra("lookup_phone") : null;
                            if (lookupPhone == null) {
                                lookupPhone = "";
                            }
                            channelResult.success(lookupPhone);
                            return;
                        }
                        break;
                    case 347240634:
                        if (method.equals("openAppSettings")) {
                            // Opens this app's details screen in system settings; the reply is
                            // true once the screen starts.
                            Uri data = Uri.parse("package:" + activity.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, data);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case 389417603:
                        if (method.equals("getLaunchHistoryPhone")) {
                            String historyPhone = activity.getIntent() != null ? activity.getIntent().getStringExtra("open_history_phone") : null;
                            if (historyPhone == null) {
                                historyPhone = "";
                            }
                            // The extra is removed after reading, so the history launch is handled
                            // once.
                            if (activity.getIntent() != null) {
                                activity.getIntent().removeExtra("open_history_phone");
                            }
                            channelResult.success(historyPhone);
                            return;
                        }
                        break;
                    case 480143589:
                        if (method.equals("saveOverlayPreferences")) {
                            // Each argument is optional. Numbers may arrive as any Number and are
                            // truncated with intValue, so 7.9 becomes 7.
                            Boolean enabled = (Boolean) call.argument("enabled");
                            Number collapseArgument = (Number) call.argument("collapseSeconds");
                            Integer collapseSeconds = collapseArgument != null ? Integer.valueOf(collapseArgument.intValue()) : null;
                            Number bubbleArgument = (Number) call.argument("bubbleSeconds");
                            Integer bubbleSeconds = bubbleArgument != null ? Integer.valueOf(bubbleArgument.intValue()) : null;
                            Boolean createMessageEnabled = (Boolean) call.argument("createMessageEnabled");
                            Boolean afterCallEnabled = (Boolean) call.argument("afterCallEnabled");
                            Number afterCallArgument = (Number) call.argument("afterCallSeconds");
                            Integer afterCallSeconds = afterCallArgument != null ? Integer.valueOf(afterCallArgument.intValue()) : null;
                            // The file name and the flutter. key prefix match the layout used by
                            // Flutter's shared_preferences plugin. Mode 0 is MODE_PRIVATE.
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("FlutterSharedPreferences", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // Only keys whose argument was supplied are written; the rest keep
                            // their stored values.
                            if (enabled != null) {
                                editor.putBoolean("flutter.overlay_enabled", enabled.booleanValue());
                            }
                            if (collapseSeconds != null) {
                                // Collapse time is clamped to 3..60, so 1 stores 3 and 90 stores
                                // 60.
                                editor.putInt("flutter.overlay_collapse_seconds", NumberUtils.coerceIn(collapseSeconds.intValue(), 3, 60));
                            }
                            if (bubbleSeconds != null) {
                                // Bubble time, and after-call time below, are clamped to 5..120,
                                // so 200 stores 120 and 2 stores 5.
                                editor.putInt("flutter.overlay_bubble_seconds", NumberUtils.coerceIn(bubbleSeconds.intValue(), 5, 120));
                            }
                            if (createMessageEnabled != null) {
                                editor.putBoolean("flutter.overlay_create_message_enabled", createMessageEnabled.booleanValue());
                            }
                            if (afterCallEnabled != null) {
                                editor.putBoolean("flutter.overlay_after_call_enabled", afterCallEnabled.booleanValue());
                            }
                            if (afterCallSeconds != null) {
                                editor.putInt("flutter.overlay_after_call_seconds", NumberUtils.coerceIn(afterCallSeconds.intValue(), 5, 120));
                            }
                            // apply updates the in-memory preferences now and writes to disk in
                            // the background. The true reply does not wait for the disk write.
                            editor.apply();
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case 683698919:
                        if (method.equals("openCallScreeningRoleSettings")) {
                            boolean isHeld;
                            // Below API 29 there is no RoleManager. The default apps screen opens
                            // instead, and the reply carries openedFallback and a reason but no
                            // granted key.
                            if (Build.VERSION.SDK_INT < 29) {
                                activity.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
                                channelResult.success(MapUtils.mapOf(new Pair("openedFallback", true), new Pair("reason", "Call screening role requires Android 10 or newer.")));
                                return;
                            }
                            Object systemService = activity.getSystemService("role");
                            // getClass() makes a missing role service fail here with
                            // NullPointerException rather than inside RoleUtils.
                            systemService.getClass();
                            RoleManager roleManager = (RoleManager) systemService;
                            isHeld = RoleUtils.isHeld(roleManager);
                            // A role that is already held is answered at once with alreadyHeld,
                            // and no screen is shown.
                            if (isHeld) {
                                channelResult.success(MapUtils.mapOf(new Pair("granted", true), new Pair("alreadyHeld", true)));
                                return;
                            }
                            boolean isAvailable = RoleUtils.isRoleAvailable(roleManager);
                            // When the role can be requested, the result is stored for the kind 4
                            // onResult and the request intent is launched; the reply comes from
                            // there.
                            if (isAvailable) {
                                activity.pendingRoleResult = channelResult;
                                ActivityResultLauncher activityResultLauncher = activity.roleRequestLauncher;
                                if (activityResultLauncher != null) {
                                    activityResultLauncher.launch(RoleUtils.createRequestRoleIntent(roleManager));
                                    return;
                                } else {
                                    CoroutineUtils.throwUninitializedPropertyAccessException("roleRequestLauncher");
                                    throw null;
                                }
                            }
                            // When the role cannot be requested, the event is logged with the SDK
                            // level, the default apps screen opens, and the reply says granted
                            // false with openedFallback.
                            EventLogger.log(MapUtils.mapOf(new Pair("type", "call_screening_role_unavailable"), new Pair("sdkInt", Build.VERSION.SDK_INT)));
                            activity.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
                            channelResult.success(MapUtils.mapOf(new Pair("granted", false), new Pair("openedFallback", true), new Pair("reason", "Call screening role is unavailable on this device.")));
                            return;
                        }
                        break;
                    case 891720683:
                        if (method.equals("requestDataPermissions")) {
                            // Collects only permissions not yet granted, so the dialog never asks
                            // for one already held. Notifications are added only from API 33.
                            ArrayList<String> missing = new ArrayList<>();
                            if (!(MapUtils.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED)) {
                                missing.add("android.permission.READ_PHONE_STATE");
                            }
                            if (!(MapUtils.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED)) {
                                missing.add("android.permission.READ_CONTACTS");
                            }
                            if (Build.VERSION.SDK_INT >= 33 && MapUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                                missing.add("android.permission.POST_NOTIFICATIONS");
                            }
                            // With nothing missing, phone state and contacts are known to be
                            // granted and reported true directly; the other two flags come from
                            // the activity's helpers.
                            if (missing.isEmpty()) {
                                Pair[] permissions = new Pair[4];
                                permissions[0] = new Pair("phoneStatePermission", true);
                                permissions[1] = new Pair("contactsPermission", true);
                                permissions[2] = new Pair("notificationPermission", Boolean.valueOf(activity.hasNotificationPermission()));
                                permissions[3] = new Pair("batteryOptimizationIgnored", Boolean.valueOf(activity.isBatteryOptimizationIgnored()));
                                channelResult.success(MapUtils.mapOf(permissions));
                                return;
                            }
                            // Otherwise the kind 5 onResult answers, re-checking every permission
                            // after the dialog closes.
                            activity.pendingDataPermissionsResult = channelResult;
                            ActivityResultLauncher activityResultLauncher = activity.permissionRequestLauncher;
                            if (activityResultLauncher != null) {
                                // toArray(new String[0]) yields an array sized to the list, for
                                // example two entries when phone state and contacts are both
                                // missing.
                                activityResultLauncher.launch(missing.toArray(new String[0]));
                                return;
                            } else {
                                CoroutineUtils.throwUninitializedPropertyAccessException("permissionRequestLauncher");
                                throw null;
                            }
                        }
                        break;
                    case 1178415889:
                        if (method.equals("syncNativePendingMessages")) {
                            // The reply is true as soon as syncPendingMessages returns; it carries
                            // no outcome of the sync.
                            SyncHelper.syncPendingMessages(activity.getApplicationContext());
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case 1186364269:
                        if (method.equals("getAppVersion")) {
                            String version;
                            try {
                                // Flags 0 ask for no extra package data. A null versionName, or
                                // any exception such as a failed name lookup, gives an empty
                                // string.
                                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                                version = packageInfo.versionName;
                                if (version == null) {
                                    version = "";
                                }
                            } catch (Exception e) {
                                version = "";
                            }
                            channelResult.success(version);
                            return;
                        }
                        break;
                    case 1429847921:
                        if (method.equals("requestContactsPermission")) {
                            // If contacts access is already granted the reply is immediate;
                            // otherwise the result waits for the contacts branch of onResult.
                            if (MapUtils.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                                channelResult.success(Collections.singletonMap("granted", true));
                                return;
                            } else {
                                activity.pendingContactsPermissionResult = channelResult;
                                ActivityResultLauncher activityResultLauncher = activity.contactsPermissionLauncher;
                                if (activityResultLauncher != null) {
                                    activityResultLauncher.launch("android.permission.READ_CONTACTS");
                                    return;
                                } else {
                                    CoroutineUtils.throwUninitializedPropertyAccessException("contactsPermissionLauncher");
                                    throw null;
                                }
                            }
                        }
                        break;
                    case 1486632024:
                        if (method.equals("openOverlayPermissionSettings")) {
                            // Opens the draw-over-other-apps settings page for this package.
                            Uri data = Uri.parse("package:" + activity.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, data);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case 1588986395:
                        String numberKey;
                        if (method.equals("searchContacts")) {
                            // A missing query is treated as empty, which returns the first
                            // contacts without filtering.
                            String query = (String) call.argument("query");
                            if (query == null) {
                                query = "";
                            }
                            // Without READ_CONTACTS, no query is attempted and an error is
                            // returned instead of an empty list.
                            if (!(MapUtils.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED)) {
                                channelResult.error("contacts_permission", "Contacts permission is required.", null);
                                return;
                            }
                            String trimmedQuery = StringUtils.trim(query).toString();
                            ArrayList<Map> contacts = new ArrayList<>();
                            // Digits of the query, used to match phone numbers.
                            StringBuilder queryDigits = new StringBuilder();
                            int queryLength = trimmedQuery.length();
                            for (int index = 0; index < queryLength; index++) {
                                char ch = trimmedQuery.charAt(index);
                                if (Character.isDigit(ch)) {
                                    queryDigits.append(ch);
                                }
                            }
                            // For example, the query " Ann " gives trimmed "Ann", no digits and
                            // normalized "ann"; the query "555-12" gives digits "55512".
                            String numQuery = queryDigits.toString();
                            String normalized = trimmedQuery.toLowerCase(Locale.ROOT);

                            String[] projection = {"display_name", "data1"};
                            // The database filter is used only for a non-blank query with no
                            // digits, so "Ann" becomes display_name LIKE '%Ann%'. A query with any
                            // digit reads every phone row and is filtered in the loop below.
                            String selection = StringUtils.isBlank(trimmedQuery) || !StringUtils.isBlank(numQuery) ? null : "display_name LIKE ?";
                            String selectionArgs[] = (StringUtils.isBlank(trimmedQuery) || !StringUtils.isBlank(numQuery)) ? null : new String[]{StringConcat.concat("%", trimmedQuery, "%")};

                            // Returns one row per phone number, sorted by name without case, so
                            // the matches that are kept come in alphabetical order.
                            Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, "display_name COLLATE NOCASE ASC");
                            if (cursor != null) {
                                try {
                                    int nameIndex = cursor.getColumnIndex("display_name");
                                    int numberIndex = cursor.getColumnIndex("data1");
                                    // Holds the number keys already returned; only membership is
                                    // used here.
                                    LinkedHashSet<String> seenNumbers = new LinkedHashSet<>();
                                    // moveToNext runs before the size test, and the loop stops
                                    // once 25 contacts are kept. Skipped rows do not count toward
                                    // the limit.
                                    while (cursor.moveToNext() && contacts.size() < 25) {
                                        String name = cursor.getString(nameIndex);
                                        if (name == null) {
                                            name = "";
                                        }
                                        String number = cursor.getString(numberIndex);
                                        if (number == null) {
                                            number = "";
                                        }
                                        StringBuilder numberDigits = new StringBuilder();
                                        int numberLength = number.length();
                                        for (int index = 0; index < numberLength; index++) {
                                            char ch = number.charAt(index);
                                            if (Character.isDigit(ch)) {
                                                numberDigits.append(ch);
                                            }
                                        }
                                        String filterDigits = numberDigits.toString();
                                        // The key is the last ten digits: "+1 (555) 123-4567"
                                        // gives digits "15551234567" and key "5551234567", so
                                        // numbers written with or without a leading country digit
                                        // produce the same key.
                                        numberKey = StringUtils.takeLast(filterDigits, 10);
                                        // With a query, a row is kept when its lowercased name
                                        // contains the lowercased query, or else when its key
                                        // contains the query's last ten digits. For example,
                                        // "555-12" keeps key "5551234567" because the key contains
                                        // "55512".
                                        if (!StringUtils.isBlank(trimmedQuery)) {
                                            String lowercaseName = name.toLowerCase(Locale.ROOT);
                                            if (!StringUtils.contains(lowercaseName, normalized)) {
                                                if (!StringUtils.contains(numberKey, StringUtils.takeLast(numQuery, 10))) {
                                                    continue;
                                                }
                                            }
                                        }
                                        // Rows whose number has no digits are skipped.
                                        // seenNumbers.add returns false for a key already listed,
                                        // so a number shared by two entries appears once, under
                                        // the first name in sort order.
                                        if (!StringUtils.isBlank(numberKey) && seenNumbers.add(numberKey)) {
                                            Pair[] contact = new Pair[3];
                                            contact[0] = new Pair("name", name);
                                            // number holds the ten-digit key, while displayNumber
                                            // keeps the number as stored.
                                            contact[1] = new Pair("number", numberKey);
                                            contact[2] = new Pair("displayNumber", number);
                                            contacts.add(MapUtils.mapOf(contact));
                                        }
                                    }
                                } catch (Throwable error) {
                                    // On any exception the cursor is closed through closeFinally
                                    // and the error is rethrown, so no reply is sent on that path.
                                    try {
                                        throw error;
                                    } finally {
                                        SecureStore.closeFinally(cursor, error);
                                    }
                                }
                                // On normal exit the cursor is closed here.
                                cursor.close();
                            }
                            // A null cursor gives an empty list.
                            channelResult.success(contacts);
                            return;
                        }
                        break;
                    case 1868701473:
                        if (method.equals("requestPhoneStatePermission")) {
                            if (MapUtils.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                                channelResult.success(Collections.singletonMap("granted", true));
                            } else {
                                // Stored for the kind 0 onResult, which answers once the dialog
                                // closes.
                                activity.pendingPhonePermissionResult = channelResult;
                                ActivityResultLauncher activityResultLauncher = activity.phonePermissionLauncher;
                                if (activityResultLauncher != null) {
                                    activityResultLauncher.launch("android.permission.READ_PHONE_STATE");
                                } else {
                                    CoroutineUtils.throwUninitializedPropertyAccessException("phonePermissionLauncher");
                                    throw null;
                                }
                            }
                            return;
                        }
                        break;
                    case 2137303961:
                        if (method.equals("getSetupStatus")) {
                            // Builds seven flags in a fixed order. Below API 29 both role flags
                            // are false and RoleManager is not read.
                            boolean canDrawOverlays = Settings.canDrawOverlays(activity);
                            Boolean overlayPermission = Boolean.valueOf(canDrawOverlays);
                            Boolean callScreening;
                            if (Build.VERSION.SDK_INT < 29) {
                                callScreening = false;
                            } else {
                                Object systemService = activity.getSystemService("role");
                                systemService.getClass();
                                callScreening = RoleUtils.isHeld((RoleManager) systemService);
                            }

                            Pair[] setupFlags = new Pair[7];
                            setupFlags[0] = new Pair("overlayPermission", overlayPermission);
                            setupFlags[1] = new Pair("callScreeningRole", callScreening);

                            Boolean callScreeningRoleAvailable;
                            if (Build.VERSION.SDK_INT < 29) {
                                callScreeningRoleAvailable = false;
                            } else {
                                Object systemService = activity.getSystemService("role");
                                systemService.getClass();
                                callScreeningRoleAvailable = RoleUtils.isCallScreeningAvailable((RoleManager) systemService);
                            }

                            setupFlags[2] = new Pair("callScreeningRoleAvailable", callScreeningRoleAvailable);
                            setupFlags[3] = new Pair("phoneStatePermission", MapUtils.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED);
                            setupFlags[4] = new Pair("notificationPermission", activity.hasNotificationPermission());
                            setupFlags[5] = new Pair("batteryOptimizationIgnored", activity.isBatteryOptimizationIgnored());
                            setupFlags[6] = new Pair("contactsPermission", MapUtils.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED);

                            Map setupStatus = MapUtils.mapOf(setupFlags);
                            channelResult.success(setupStatus);
                            return;
                        }
                        break;
                    case 2140246326:
                        if (method.equals("getNativePendingMessages")) {
                            // Reading runs in a coroutine on the IO dispatcher, and the reply
                            // comes from that coroutine.
                            ActivityScope coroutineScope = CoroutineUtils.lifecycleScope(activity);
                            Coroutines.launch(coroutineScope, Dispatchers.getIO(), null, new SuspendBlock(activity, channelResult, null, 27), 2);
                            return;
                        }
                        break;
                }

                // Reached when no name matched, including hash matches whose name differed.
                channelResult.notImplemented();
            }
            default -> {
                // A null call fails here with NullPointerException before any dispatch.
                call.getClass();
                method = call.method;
                switch (method.hashCode()) {
                    case -2073162555:
                        if (method.equals("saveAuth")) {
                            // Every field is written, a missing one as an encrypted empty string,
                            // so saveAuth replaces all earlier values.
                            String jwt = (String) call.argument("jwt");
                            jwt = jwt == null ? "" : jwt;
                            String refreshToken = (String) call.argument("refreshToken");
                            refreshToken = refreshToken == null ? "" : refreshToken;
                            String mobile = (String) call.argument("mobile");
                            mobile = mobile == null ? "" : mobile;
                            String email = (String) call.argument("email");
                            email = email == null ? "" : email;
                            String role = (String) call.argument("role");
                            role = role == null ? "" : role;
                            // Each value passes through SecureStore.encrypt before being stored in
                            // this private preferences file.
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("trueconnect_secure", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("jwt", SecureStore.encrypt(jwt));
                            editor.putString("refreshToken", SecureStore.encrypt(refreshToken));
                            editor.putString("mobile", SecureStore.encrypt(mobile));
                            editor.putString("email", SecureStore.encrypt(email));
                            editor.putString("role", SecureStore.encrypt(role));
                            editor.apply();
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case -1271457387:
                        if (method.equals("clearAuth")) {
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("trueconnect_secure", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // clear removes every key in this file, including those written by
                            // saveJwtRefreshToken.
                            editor.clear();
                            editor.apply();
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case -75676130:
                        if (method.equals("getAuth")) {
                            // Raw stored strings are read, null for a key never saved, and each is
                            // passed through SecureStore.decrypt for the reply.
                            String role = activity.getSharedPreferences("trueconnect_secure", 0).getString("role", null);
                            String email = activity.getSharedPreferences("trueconnect_secure", 0).getString("email", null);
                            String mobile = activity.getSharedPreferences("trueconnect_secure", 0).getString("mobile", null);
                            String refreshToken = activity.getSharedPreferences("trueconnect_secure", 0).getString("refreshToken", null);
                            String jwt = activity.getSharedPreferences("trueconnect_secure", 0).getString("jwt", null);
                            Pair[] auth = new Pair[5];
                            auth[0] = new Pair("jwt", SecureStore.decrypt(jwt));
                            auth[1] = new Pair("refreshToken", SecureStore.decrypt(refreshToken));
                            auth[2] = new Pair("mobile", SecureStore.decrypt(mobile));
                            auth[3] = new Pair("email", SecureStore.decrypt(email));
                            auth[4] = new Pair("role", SecureStore.decrypt(role));
                            channelResult.success(MapUtils.mapOf(auth));
                            return;
                        }
                        break;
                    case 486208264:
                        if (method.equals("saveJwtRefreshToken")) {
                            // Only jwt and refreshToken are replaced; mobile, email and role keep
                            // their stored values.
                            String jwt = (String) call.argument("jwt");
                            String refreshToken = (String) call.argument("refreshToken");
                            jwt = jwt == null ? "" : jwt;
                            if (refreshToken == null) {
                                refreshToken = "";
                            }
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("trueconnect_secure", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("jwt", SecureStore.encrypt(jwt));
                            editor.putString("refreshToken", SecureStore.encrypt(refreshToken));
                            editor.apply();
                            channelResult.success(true);
                            return;
                        }
                        break;
                }
                // Unknown auth methods get notImplemented.
                channelResult.notImplemented();
            }
        }
    }

}
