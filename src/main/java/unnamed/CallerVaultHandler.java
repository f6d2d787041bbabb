package unnamed;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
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

/**
 * Activity result callbacks and method channel handlers of {@link MainActivity};
 * {@code kind} selects which one this instance acts as.
 */
public final class CallerVaultHandler implements ResultCallback, MethodCallHandler {

    public final MainActivity activity;

    public final int kind;

    public CallerVaultHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(Object p0) {
        switch (this.kind) {
            case 0 -> {
                Boolean bool = (Boolean) p0;
                bool.getClass();
                ChannelResult channelResult = activity.pendingPhonePermissionResult;
                if (channelResult != null) {
                    channelResult.success(Collections.singletonMap("granted", bool));
                }
                // Cleared whether or not a result was waiting; a channel result may be answered
                // only once.
                activity.pendingPhonePermissionResult = null;
            }
            case 1 -> {
                Boolean bool2 = (Boolean) p0;
                bool2.getClass();
                ChannelResult result = activity.pendingNotificationPermissionResult;
                if (result != null) {
                    result.success(Collections.singletonMap("granted", bool2));
                }
                activity.pendingNotificationPermissionResult = null;
            }
            case 4 -> {
                ActivityResult result2 = (ActivityResult) p0;
                int resultCode = result2.resultCode;
                boolean roleHeld = false;
                // A result code of -1 is RESULT_OK; even then the role is checked again, so a
                // request that returned OK without the role being held is reported as not granted.
                if (resultCode == -1) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 29) {
                        Object systemService = activity.getSystemService("role");
                        systemService.getClass();
                        roleHeld = RoleUtils.isHeld((RoleManager) systemService);
                    } else {
                        roleHeld = false;
                    }
                }
                if (resultCode == -1 && roleHeld) {
                    EventLogger logEvent = EventLogger.INSTANCE;
                    EventLogger.log(MapUtils.mapOf(new Pair("type", "call_screening_role_result"), new Pair("granted", true), new Pair("resultCode", resultCode)));
                    ChannelResult myResult = activity.pendingRoleResult;
                    Pair[] pairArr = new Pair[2];
                    pairArr[0] = new Pair("granted", true);
                    pairArr[1] = new Pair("resultCode", resultCode);
                    if (myResult != null) myResult.success(MapUtils.mapOf(pairArr));
                } else {
                    EventLogger logEvent2 = EventLogger.INSTANCE;
                    EventLogger.log(MapUtils.mapOf(new Pair("type", "call_screening_role_result"), new Pair("granted", false), new Pair("resultCode", resultCode)));
                    ChannelResult result3 = activity.pendingRoleResult;

                    Pair[] pairArr2 = new Pair[2];
                    pairArr2[0] = new Pair("granted", false);
                    pairArr2[1] = new Pair("resultCode", resultCode);
                    if (result3 != null) result3.success(MapUtils.mapOf(pairArr2));

                }
                // The pending result is cleared after replying so that a later callback cannot
                // answer the same channel call twice.
                activity.pendingRoleResult = null;
            }
            case 5 -> {
                // The permission map from the launcher is only checked for null; each permission
                // is read again from the system, which also picks up permissions granted outside
                // this request.
                Map map = (Map) p0;
                map.getClass();

                boolean phonePerms = MapUtils.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == 0;
                Pair phonePerm = new Pair("phoneStatePermission", Boolean.valueOf(phonePerms));
                Pair contactPerm = new Pair("contactsPermission", Boolean.valueOf(MapUtils.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == 0));
                Pair notifPerm = new Pair("notificationPermission", Boolean.valueOf(activity.hasNotificationPermission()));
                Pair batteryImization = new Pair("batteryOptimizationIgnored", Boolean.valueOf(activity.isBatteryOptimizationIgnored()));
                Map map8 = MapUtils.mapOf(phonePerm, contactPerm, notifPerm, batteryImization);

                EventLogger logEvent3 = EventLogger.INSTANCE;
                // The log records three of the four flags; the battery optimization flag is sent
                // to the caller but not logged.
                EventLogger.log(MapUtils.mapOf(new Pair("type", "data_permissions_result"), new Pair("phoneStatePermission", map8.get("phoneStatePermission")), new Pair("contactsPermission", map8.get("contactsPermission")), new Pair("notificationPermission", map8.get("notificationPermission"))));
                ChannelResult dataPerResult = activity.pendingDataPermissionsResult;
                if (dataPerResult != null) {
                    dataPerResult.success(map8);
                }
                activity.pendingDataPermissionsResult = null;
            }
            // Any kind not listed above is treated as the contacts permission callback, so a new
            // kind value needs its own case to avoid being routed here.
            default -> {
                Boolean bool3 = (Boolean) p0;
                bool3.getClass();
                ChannelResult contactsResult = activity.pendingContactsPermissionResult;
                if (contactsResult != null) {
                    contactsResult.success(Collections.singletonMap("granted", bool3));
                }
                activity.pendingContactsPermissionResult = null;
            }
        }
    }

    // Kind 2 serves the main app channel; any other kind serves the stored auth calls.
    @Override
    public void onMethodCall(MethodCall methodCall, ChannelResult channelResult) {
        String method;
        MethodCall newCall = methodCall;
        int i = this.kind;


        switch (i) {
            case 2 -> {
                int i3 = MainActivity.STABILITY;
                Log.d("MainActivity", "Method call received: ".concat((String) newCall.method));
                method = (String) newCall.method;

                switch (method.hashCode()) {
                    case -2137104071:
                        if (method.equals("hasInternetConnection")) {
                            Context context = activity;
                            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);

                            boolean z = false;
                            if (connManager != null) {
                                Network activeNetwork = connManager.getActiveNetwork();
                                if (activeNetwork != null) {
                                    NetworkCapabilities netCapabilities = connManager.getNetworkCapabilities(activeNetwork);
                                    // Capability 12 is internet and 16 is validated, so a network
                                    // that is connected but has not passed validation reports
                                    // false.
                                    if (netCapabilities != null && netCapabilities.hasCapability(12) && netCapabilities.hasCapability(16)) {
                                        z = true;
                                    }
                                }
                            }
                            channelResult.success(Boolean.valueOf(z));

                            return;
                        }
                        break;
                    case -1288815408:
                        if (method.equals("updateNativePendingMessage")) {
                            String messageId = (String) newCall.argument("id");
                            if (messageId == null) {
                                messageId = "";
                            }
                            String payload = (String) newCall.argument("payload");
                            if (payload == null) {
                                payload = "";
                            }
                            // Both values must be non-blank; missing arguments have already become
                            // empty strings, so they are rejected here as well.
                            if (!StringUtils.isBlank(messageId) && !StringUtils.isBlank(payload)) {
                                // The save runs on the IO dispatcher in the activity's lifecycle
                                // scope; the coroutine replies on the channel result itself, so
                                // nothing is sent here.
                                ActivityScope coroutineScope = CoroutineUtils.lifecycleScope(activity);
                                Dispatcher defaultDispatcher = DefaultDispatchers.DEFAULT;
                                Coroutines.launch(coroutineScope, DispatcherHolder.IO, null, new TaskSaveCoroutine(activity, messageId, payload, channelResult, null, 9), 2);

                                return;
                            }
                            channelResult.error("invalid_pending_message", "A queued message id and payload are required.", null);

                            return;
                        }
                        break;
                    case -830276983:
                        if (method.equals("requestNotificationPermission")) {
                            // Below API 33 notifications need no runtime permission, so the call
                            // reports granted without prompting.
                            if (Build.VERSION.SDK_INT >= 33) {
                                if (MapUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
                                    channelResult.success(Collections.singletonMap("granted", true));

                                    return;
                                } else {
                                    // The pending result is stored before launching so the
                                    // launcher callback can find and answer it.
                                    activity.pendingNotificationPermissionResult = channelResult;
                                    ActivityResultLauncher activityResultLauncher = activity.notificationPermissionLauncher;
                                    if (activityResultLauncher != null) {
                                        activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS");

                                        return;
                                    } else {
                                        // The launcher is set up by the activity; reaching this
                                        // with it unset throws instead of leaving the call
                                        // unanswered.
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
                            String phone = activity.getIntent() != null ? activity.getIntent().getStringExtra("create_message_phone") : null;
                            if (phone == null) {
                                phone = "";
                            }
                            String name = activity.getIntent() != null ? activity.getIntent().getStringExtra("create_message_name") : null;
                            if (name == null) {
                                name = "";
                            }
                            // The extras are removed after reading so that the same launch data is
                            // returned only once and later calls receive empty strings.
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
                            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                            Intent addFlags = intent.addFlags(268435456);
                            addFlags.getClass();
                            activity.startActivity(addFlags);
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case -293649230:
                        if (method.equals("deleteNativePendingMessage")) {
                            String id = (String) newCall.argument("id");
                            if (id == null) {
                                id = "";
                            }
                            if (StringUtils.isBlank(id)) {
                                channelResult.error("invalid_pending_message", "A queued message id is required.", null);
                                return;
                            }
                            ActivityScope coroutineScope2 = CoroutineUtils.lifecycleScope(activity);
                            Dispatcher defaultDispatcher2 = DefaultDispatchers.DEFAULT;

                            Coroutines.launch(coroutineScope2, DispatcherHolder.IO, null, new DeleteMessageCoroutine(activity, id, channelResult, null, 12), 2);

                            return;
                        }
                        break;
                    case -91508985:
                        if (method.equals("openDialer")) {
                            String phone2 = (String) newCall.argument("phone");
                            if (phone2 == null) {
                                phone2 = "";
                            }
                            // The number is URI-encoded so that characters such as '#' or '+' stay
                            // part of the number; a missing phone opens the dialer with an empty
                            // number.
                            Uri data = Uri.parse("tel:" + Uri.encode(phone2));
                            data.getClass();
                            Intent intent2 = new Intent("android.intent.action.DIAL", data);
                            activity.startActivity(intent2);
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case 335891883:
                        if (method.equals("getLaunchLookupPhone")) {
                            // Unlike the history and create message extras, this extra is not
                            // removed, so repeated calls return the same phone.
                            String stringExtra = activity.getIntent() != null ? activity.getIntent().getStringExtra("lookup_phone") : null;
                            if (stringExtra == null) {
                                stringExtra = "";
                            }
                            channelResult.success(stringExtra);
                            return;
                        }
                        break;
                    case 347240634:
                        if (method.equals("openAppSettings")) {
                            Uri data2 = Uri.parse("package:" + activity.getPackageName());
                            data2.getClass();
                            Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", data2);
                            intent3.addFlags(268435456);
                            activity.startActivity(intent3);
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case 389417603:
                        if (method.equals("getLaunchHistoryPhone")) {
                            String stringExtra2 = activity.getIntent() != null ? activity.getIntent().getStringExtra("open_history_phone") : null;
                            if (stringExtra2 == null) {
                                stringExtra2 = "";
                            }
                            if (activity.getIntent() != null) {
                                activity.getIntent().removeExtra("open_history_phone");
                            }
                            channelResult.success(stringExtra2);
                            return;
                        }
                        break;
                    case 480143589:
                        if (method.equals("saveOverlayPreferences")) {
                            Boolean enabled = (Boolean) newCall.argument("enabled");
                            Number number = (Number) newCall.argument("collapseSeconds");
                            // Numbers arriving as any Number type are truncated to int; an
                            // argument that is absent is left unchanged in storage.
                            Integer numberCollapse = number != null ? Integer.valueOf(number.intValue()) : null;
                            Number number2 = (Number) newCall.argument("bubbleSeconds");
                            Integer bubbleSeconds = number2 != null ? Integer.valueOf(number2.intValue()) : null;
                            Boolean createMessageEnabled = (Boolean) newCall.argument("createMessageEnabled");
                            Boolean callEnabled = (Boolean) newCall.argument("afterCallEnabled");
                            Number number3 = (Number) newCall.argument("afterCallSeconds");
                            Integer callSeconds = number3 != null ? Integer.valueOf(number3.intValue()) : null;
                            // Values go into the Flutter shared preferences file with the
                            // "flutter." key prefix, so the Dart side can read them directly.
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("FlutterSharedPreferences", 0);
                            sharedPreferences.getClass();
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.getClass();
                            if (enabled != null) {
                                editor.putBoolean("flutter.overlay_enabled", enabled.booleanValue());
                            }
                            if (numberCollapse != null) {
                                // Clamped to 3 through 60 seconds; for example 90 is stored as 60
                                // and 1 as 3.
                                editor.putInt("flutter.overlay_collapse_seconds", NumberUtils.coerceIn(numberCollapse.intValue(), 3, 60));
                            }
                            if (bubbleSeconds != null) {
                                // Clamped to 5 through 120 seconds, the same range used for the
                                // after-call duration.
                                editor.putInt("flutter.overlay_bubble_seconds", NumberUtils.coerceIn(bubbleSeconds.intValue(), 5, 120));
                            }
                            if (createMessageEnabled != null) {
                                editor.putBoolean("flutter.overlay_create_message_enabled", createMessageEnabled.booleanValue());
                            }
                            if (callEnabled != null) {
                                editor.putBoolean("flutter.overlay_after_call_enabled", callEnabled.booleanValue());
                            }
                            if (callSeconds != null) {
                                editor.putInt("flutter.overlay_after_call_seconds", NumberUtils.coerceIn(callSeconds.intValue(), 5, 120));
                            }
                            editor.apply();
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case 683698919:
                        if (method.equals("openCallScreeningRoleSettings")) {
                            boolean isHeld;
                            // The role API exists from API 29; older devices get the default apps
                            // settings screen and a reply with the reason.
                            if (Build.VERSION.SDK_INT < 29) {
                                activity.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
                                channelResult.success(MapUtils.mapOf(new Pair("openedFallback", true), new Pair("reason", "Call screening role requires Android 10 or newer.")));
                                return;
                            }
                            Object systemService = activity.getSystemService("role");
                            systemService.getClass();
                            RoleManager roleManager = (RoleManager) systemService;
                            isHeld = RoleUtils.isHeld(roleManager);
                            if (isHeld) {
                                channelResult.success(MapUtils.mapOf(new Pair("granted", true), new Pair("alreadyHeld", true)));
                                return;
                            }
                            // When the role cannot be requested, the default apps settings screen
                            // opens as a fallback and the reply says granted is false.
                            boolean isAvailable = RoleUtils.isRoleAvailable(roleManager);
                            if (isAvailable) {
                                // The reply is deferred until the role request finishes; kind 4 of
                                // onResult answers it.
                                activity.pendingRoleResult = channelResult;
                                ActivityResultLauncher activityResultLauncher = activity.roleRequestLauncher;
                                if (activityResultLauncher != null) {
                                    Intent intent4 = RoleUtils.createRequestRoleIntent(roleManager);
                                    intent4.getClass();
                                    activityResultLauncher.launch(intent4);
                                    return;
                                } else {
                                    CoroutineUtils.throwUninitializedPropertyAccessException("roleRequestLauncher");
                                    throw null;
                                }
                            }
                            EventLogger logEvent4 = EventLogger.INSTANCE;
                            EventLogger.log(MapUtils.mapOf(new Pair("type", "call_screening_role_unavailable"), new Pair("sdkInt", Build.VERSION.SDK_INT)));
                            activity.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
                            channelResult.success(MapUtils.mapOf(new Pair("granted", false), new Pair("openedFallback", true), new Pair("reason", "Call screening role is unavailable on this device.")));
                            return;
                        }
                        break;
                    case 891720683:
                        if (method.equals("requestDataPermissions")) {
                            ArrayList arrayList = new ArrayList();
                            if (!(MapUtils.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == 0)) {
                                arrayList.add("android.permission.READ_PHONE_STATE");
                            }
                            if (!(MapUtils.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == 0)) {
                                arrayList.add("android.permission.READ_CONTACTS");
                            }
                            if (Build.VERSION.SDK_INT >= 33 && MapUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                                arrayList.add("android.permission.POST_NOTIFICATIONS");
                            }
                            // When nothing is missing, the reply is sent at once with the same
                            // keys the launcher callback uses, so callers see one shape either
                            // way.
                            if (arrayList.isEmpty()) {
                                Pair[] p = new Pair[4];
                                p[0] = new Pair("phoneStatePermission", true);
                                p[1] = new Pair("contactsPermission", true);
                                p[2] = new Pair("notificationPermission", Boolean.valueOf(activity.hasNotificationPermission()));
                                p[3] = new Pair("batteryOptimizationIgnored", Boolean.valueOf(activity.isBatteryOptimizationIgnored()));
                                channelResult.success(MapUtils.mapOf(p));
                                return;
                            }
                            activity.pendingDataPermissionsResult = channelResult;
                            ActivityResultLauncher activityResultLauncher = activity.permissionRequestLauncher;
                            if (activityResultLauncher != null) {
                                // Only the missing permissions are requested; the callback reports
                                // all four flags again.
                                activityResultLauncher.launch(arrayList.toArray(new String[0]));
                                return;
                            } else {
                                CoroutineUtils.throwUninitializedPropertyAccessException("permissionRequestLauncher");
                                throw null;
                            }
                        }
                        break;
                    case 1178415889:
                        if (method.equals("syncNativePendingMessages")) {
                            Context myContext = activity.getApplicationContext();
                            myContext.getClass();
                            // The application context is passed so the sync does not hold the
                            // activity.
                            SyncHelper.syncPendingMessages(myContext);
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case 1186364269:
                        if (method.equals("getAppVersion")) {
                            String version;
                            try {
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
                            if (MapUtils.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == 0) {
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
                            Uri data3 = Uri.parse("package:" + activity.getPackageName());
                            data3.getClass();
                            Intent intent5 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", data3);
                            intent5.addFlags(268435456);
                            activity.startActivity(intent5);
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case 1588986395:
                        String col2;
                        if (method.equals("searchContacts")) {
                            String query = (String) newCall.argument("query");
                            if (query == null) {
                                query = "";
                            }
                            if (!(MapUtils.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == 0)) {
                                channelResult.error("contacts_permission", "Contacts permission is required.", null);
                                return;
                            }
                            String trimmedQuery = StringUtils.trim(query).toString();
                            ArrayList res = new ArrayList();
                            // Digits of the query, used to match phone numbers.
                            StringBuilder queryDigits = new StringBuilder();
                            int queryLength = trimmedQuery.length();
                            for (int index = 0; index < queryLength; index++) {
                                char ch = trimmedQuery.charAt(index);
                                if (Character.isDigit(ch)) {
                                    queryDigits.append(ch);
                                }
                            }
                            String numQuery = queryDigits.toString();
                            String normalized = trimmedQuery.toLowerCase(Locale.ROOT);
                            normalized.getClass();

                            String[] projection = {"display_name", "data1"};
                            // A query with digits or a blank query runs unfiltered and is matched
                            // row by row below; only a pure text query is narrowed in the provider
                            // with a LIKE on the display name.
                            String selection = StringUtils.isBlank(trimmedQuery) || !StringUtils.isBlank(numQuery) ? null : "display_name LIKE ?";
                            // The argument set must match the selection above: both are null
                            // together or both are present, since the selection has exactly one
                            // placeholder.
                            String selectionArgs[] = (StringUtils.isBlank(trimmedQuery) || !StringUtils.isBlank(numQuery)) ? null : new String[]{StringConcat.concat("%", trimmedQuery, "%")};

                            Cursor query2 = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, "display_name COLLATE NOCASE ASC");
                            if (query2 != null) {
                                try {
                                    int columnIndex = query2.getColumnIndex("display_name");
                                    int columnIndex2 = query2.getColumnIndex("data1");
                                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                                    // The loop stops once 25 entries are collected, so at most 25
                                    // contacts are returned; rows skipped by the filter or as
                                    // duplicates do not count toward the limit.
                                    while (query2.moveToNext() && res.size() < 25) {
                                        String name2 = query2.getString(columnIndex);
                                        if (name2 == null) {
                                            name2 = "";
                                        }
                                        String number3 = query2.getString(columnIndex2);
                                        if (number3 == null) {
                                            number3 = "";
                                        }
                                        StringBuilder numberDigits = new StringBuilder();
                                        int numberLength = number3.length();
                                        for (int index = 0; index < numberLength; index++) {
                                            char ch = number3.charAt(index);
                                            if (Character.isDigit(ch)) {
                                                numberDigits.append(ch);
                                            }
                                        }
                                        String filterDigits = numberDigits.toString();
                                        // For example, "+1 (555) 010-0199" yields the digits
                                        // "15550100199", and the last 10 give "5550100199".
                                        col2 = StringUtils.takeLast(filterDigits, 10);
                                        if (!StringUtils.isBlank(trimmedQuery)) {
                                            String lowercaseName = name2.toLowerCase(Locale.ROOT);
                                            lowercaseName.getClass();
                                            if (!StringUtils.contains(lowercaseName, normalized)) {
                                                // A row that fails the name match is kept only if
                                                // its last 10 digits contain the last 10 digits of
                                                // the query; a query with no digits gives an empty
                                                // string here, which every number contains, so such
                                                // a query keeps every row.
                                                if (!StringUtils.contains(col2, StringUtils.takeLast(numQuery, 10))) {
                                                    continue;
                                                }
                                            }
                                        }
                                        // Entries are keyed by the last 10 digits of the number,
                                        // so the same number stored with different formatting or
                                        // country prefixes appears once; rows whose number has no
                                        // digits are dropped.
                                        if (!StringUtils.isBlank(col2) && linkedHashSet.add(col2)) {
                                            Pair[] pairArr4 = new Pair[3];
                                            pairArr4[0] = new Pair("name", name2);
                                            pairArr4[1] = new Pair("number", col2);
                                            pairArr4[2] = new Pair("displayNumber", number3);
                                            res.add(MapUtils.mapOf(pairArr4));
                                        }
                                    }
                                } catch (Throwable th3) {
                                    // The cursor is closed with the original throwable attached
                                    // before rethrowing, so it is released on the failure path as
                                    // well as at the normal close below.
                                    try {
                                        throw th3;
                                    } finally {
                                        SecureStore.closeFinally(query2, th3);
                                    }
                                }
                                query2.close();
                            }
                            channelResult.success(res);
                            return;
                        }
                        break;
                    case 1868701473:
                        if (method.equals("requestPhoneStatePermission")) {
                            if (MapUtils.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == 0) {
                                Map map6 = Collections.singletonMap("granted", true);
                                map6.getClass();
                                channelResult.success(map6);
                            } else {
                                activity.pendingPhonePermissionResult = channelResult;
                                ActivityResultLauncher activityResultLauncher2 = activity.phonePermissionLauncher;
                                if (activityResultLauncher2 != null) {
                                    activityResultLauncher2.launch("android.permission.READ_PHONE_STATE");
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
                            boolean canDrawOverlays = Settings.canDrawOverlays(activity);
                            Boolean overlayPermission = Boolean.valueOf(canDrawOverlays);
                            Boolean callScreening;
                            if (Build.VERSION.SDK_INT < 29) {
                                callScreening = false;
                            } else {
                                Object systemService2 = activity.getSystemService("role");
                                systemService2.getClass();
                                callScreening = RoleUtils.isHeld((RoleManager) systemService2);
                            }

                            // Seven fields are filled: overlay, role held, role available, phone
                            // state, notifications, battery optimization and contacts.
                            Pair[] pairArr5 = new Pair[7];
                            pairArr5[0] = new Pair("overlayPermission", overlayPermission);
                            pairArr5[1] = new Pair("callScreeningRole", callScreening);

                            Boolean callScreeningRoleAvailable;
                            if (Build.VERSION.SDK_INT < 29) {
                                callScreeningRoleAvailable = false;
                            } else {
                                Object systemService3 = activity.getSystemService("role");
                                systemService3.getClass();
                                callScreeningRoleAvailable = RoleUtils.isCallScreeningAvailable((RoleManager) systemService3);
                            }

                            pairArr5[2] = new Pair("callScreeningRoleAvailable", callScreeningRoleAvailable);
                            pairArr5[3] = new Pair("phoneStatePermission", MapUtils.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == 0);
                            pairArr5[4] = new Pair("notificationPermission", activity.hasNotificationPermission());
                            pairArr5[5] = new Pair("batteryOptimizationIgnored", activity.isBatteryOptimizationIgnored());
                            pairArr5[6] = new Pair("contactsPermission", MapUtils.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == 0);

                            Map setupStatus = MapUtils.mapOf(pairArr5);
                            channelResult.success(setupStatus);
                            return;
                        }
                        break;
                    case 2140246326:
                        if (method.equals("getNativePendingMessages")) {
                            ActivityScope coroutineScope3 = CoroutineUtils.lifecycleScope(activity);
                            Dispatcher defaultDispatcher3 = DefaultDispatchers.DEFAULT;
                            Coroutines.launch(coroutineScope3, DispatcherHolder.IO, null, new SuspendBlock(activity, channelResult, null, 27), 2);
                            return;
                        }
                        break;
                }

                // Reached when no case matched, including a hash collision where the name differs.
                channelResult.notImplemented();
            }
            default -> {
                int i2 = MainActivity.STABILITY;
                newCall.getClass();
                java.lang.String method2 = (java.lang.String) newCall.method;
                java.lang.String str = "jwt";
                java.lang.String value = "";
                switch (method2.hashCode()) {
                    case -2073162555:
                        if (method2.equals("saveAuth")) {
                            String str2 = (String) newCall.argument("jwt");
                            // Missing fields are stored as encrypted empty strings, so saveAuth
                            // replaces every field, including ones the caller left out.
                            java.lang.String str3 = str2 == null ? value : str2;
                            String str4 = (String) newCall.argument("refreshToken");
                            java.lang.String str5 = str4 == null ? value : str4;
                            java.lang.String str6 = (String) newCall.argument("mobile");
                            java.lang.String str7 = str6 == null ? value : str6;
                            java.lang.String str8 = (String) newCall.argument("email");
                            java.lang.String str9 = str8 == null ? value : str8;
                            java.lang.String str10 = (String) newCall.argument("role");
                            java.lang.String str11 = str10 == null ? value : str10;
                            java.lang.String str12 = "role";
                            java.lang.String str13 = "email";
                            java.lang.String str14 = "mobile";
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("trueconnect_secure", 0);
                            sharedPreferences.getClass();
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.getClass();
                            edit.putString("jwt", SecureStore.encrypt(str3));
                            edit.putString("refreshToken", SecureStore.encrypt(str5));
                            edit.putString(str14, SecureStore.encrypt(str7));
                            edit.putString(str13, SecureStore.encrypt(str9));
                            edit.putString(str12, SecureStore.encrypt(str11));
                            edit.apply();
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case -1271457387:
                        if (method2.equals("clearAuth")) {
                            SharedPreferences sharedPreferences2 = activity.getSharedPreferences("trueconnect_secure", 0);
                            sharedPreferences2.getClass();
                            SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                            edit2.getClass();
                            // Clears every key in the trueconnect_secure file, not only the five
                            // auth fields.
                            edit2.clear();
                            edit2.apply();
                            channelResult.success(true);
                            return;
                        }
                        break;
                    case -75676130:
                        if (method2.equals("getAuth")) {
                            // Keys that were never saved come back as null and are passed to
                            // decrypt as null.
                            java.lang.String role = activity.getSharedPreferences("trueconnect_secure", 0).getString("role", null);
                            java.lang.String email = activity.getSharedPreferences("trueconnect_secure", 0).getString("email", null);
                            java.lang.String mobile = activity.getSharedPreferences("trueconnect_secure", 0).getString("mobile", null);
                            java.lang.String refreshToken = activity.getSharedPreferences("trueconnect_secure", 0).getString("refreshToken", null);
                            java.lang.String jwt = activity.getSharedPreferences("trueconnect_secure", 0).getString(str, null);
                            Pair[] p2 = new Pair[5];

                            p2[0] = new Pair(str, SecureStore.decrypt(jwt));
                            p2[1] = new Pair("refreshToken", SecureStore.decrypt(refreshToken));
                            p2[2] = new Pair("mobile", SecureStore.decrypt(mobile));
                            p2[3] = new Pair("email", SecureStore.decrypt(email));
                            p2[4] = new Pair("role", SecureStore.decrypt(role));
                            channelResult.success(MapUtils.mapOf(p2));
                            return;
                        }
                        break;
                    case 486208264:
                        if (method2.equals("saveJwtRefreshToken")) {
                            String str17 = (String) newCall.argument("jwt");
                            java.lang.String str18 = (String) newCall.argument("refreshToken");
                            // Only the jwt and refresh token are overwritten; mobile, email and
                            // role keep their stored values.
                            str = str17 == null ? value : str17;
                            if (str18 != null) {
                                value = str18;
                            }
                            SharedPreferences sharedPreferences3 = activity.getSharedPreferences("trueconnect_secure", 0);
                            sharedPreferences3.getClass();
                            SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                            edit3.getClass();
                            edit3.putString("jwt", SecureStore.encrypt(str));
                            edit3.putString("refreshToken", SecureStore.encrypt(value));
                            edit3.apply();
                            channelResult.success(true);
                            return;
                        }
                        break;
                }
                channelResult.notImplemented();
            }
        }
    }

}
