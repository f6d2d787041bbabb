/*
 * Plays the Dart side of MainActivity's main channel under Robolectric. It covers permission
 * requests, the call-screening role, argument checks, contact search, overlay preferences and
 * launch extras. Each call idles the main looper before the reply is read. Permission dialogs are
 * answered by feeding a result back for the last intent started for a result. Messages the app
 * sends to Dart are collected in events so tests can check them.
 */
package app.tortatro.callervault;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.app.role.RoleManager.ROLE_CALL_SCREENING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowRoleManager;

import unnamed.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class CoreMainChannelTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    ShadowApplication app;
    /**
     * Filled by the MethodChannel.dart hook set in start, with one entry for the arguments map of
     * each message the app sends.
     */
    List<Map> events = new java.util.ArrayList<>();
    /**
     * The extra in which the permission request intent carries the names it asks for; the faked
     * result must echo the same names back.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    @Before
    public void start() {
        // The hook is set before the activity is built, so messages sent during setup are also
        // captured.
        MethodChannel.dart = (channel, method, args) -> events.add((Map) args);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        app = shadowOf(activity.getApplication());
    }

    CoreReply call(String method, Object args) {
        CoreReply r = new CoreReply();
        MethodChannel.send(MainActivity.MAIN_CHANNEL, method, args, r);
        // Replies posted to the main thread arrive only once the looper runs its queued tasks.
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    /** The user answers the system's permission dialog. */
    void answer(int... results) {
        // Takes the intent of the last permission request, and results line up with its names in
        // order. For example, the data request asks for READ_PHONE_STATE and POST_NOTIFICATIONS,
        // so answer(0, -1) grants the first and denies the second.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(NAMES, asked.getStringArrayExtra(NAMES))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void grantedPermissionsAnswerAtOnce() {
        // With every permission already held, no dialog should open, which the final assertNull
        // checks.
        app.grantPermissions(READ_PHONE_STATE, READ_CONTACTS, POST_NOTIFICATIONS);
        assertEquals(Map.of("granted", true), call("requestPhoneStatePermission", null).value);
        assertEquals(Map.of("phoneStatePermission", true, "contactsPermission", true, "notificationPermission", true, "batteryOptimizationIgnored", false),
                call("requestDataPermissions", null).value);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void permissionRequestsReplyThroughTheirCallbacks() {
        CoreReply phone = call("requestPhoneStatePermission", null);
        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED.
        answer(-1);
        assertEquals(Map.of("granted", false), phone.value);
        CoreReply contacts = call("requestContactsPermission", null);
        // The grant is recorded in the shadow before the dialog result arrives.
        app.grantPermissions(READ_CONTACTS);
        answer(0);
        assertEquals(Map.of("granted", true), contacts.value);
        CoreReply notifications = call("requestNotificationPermission", null);
        answer(0);
        assertEquals(Map.of("granted", true), notifications.value);
        CoreReply data = call("requestDataPermissions", null);
        // Contacts was granted above, so the combined data request asks only for the two
        // permissions still missing.
        assertEquals(List.of(READ_PHONE_STATE, POST_NOTIFICATIONS), List.of(shadowOf(activity).peekNextStartedActivityForResult().intent.getStringArrayExtra(NAMES)));
        app.grantPermissions(READ_PHONE_STATE);
        answer(0, -1);
        // Notifications reads false because it was answered -1 just now. Battery optimization
        // stays false since nothing in the test changes it.
        assertEquals(Map.of("phoneStatePermission", true, "contactsPermission", true, "notificationPermission", false, "batteryOptimizationIgnored", false), data.value);
        assertEquals("data_permissions_result", events.get(events.size() - 1).get("type"));
    }

    @Test
    public void callScreeningRoleUnavailableAvailableHeld() {
        ShadowRoleManager roles = shadowOf(activity.getSystemService(RoleManager.class));
        // A fresh ShadowRoleManager has no available role, so the app opens the default-apps
        // settings screen, replies granted false and sends an unavailable event.
        assertEquals(false, ((Map) call("openCallScreeningRoleSettings", null).value).get("granted"));
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("call_screening_role_unavailable", events.get(0).get("type"));

        roles.addAvailableRole(ROLE_CALL_SCREENING);
        CoreReply refused = call("openCallScreeningRoleSettings", null);
        // RESULT_OK on its own does not grant: granted is false while the role is not held, and
        // resultCode -1 is RESULT_OK passed through.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(Map.of("granted", false, "resultCode", -1), refused.value);
        CoreReply granted = call("openCallScreeningRoleSettings", null);
        // The role is marked held before the result arrives, so the same RESULT_OK now reports
        // granted true.
        roles.addHeldRole(ROLE_CALL_SCREENING);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(Map.of("granted", true, "resultCode", -1), granted.value);

        // Once the role is held, no screen opens and the reply says alreadyHeld.
        assertEquals(Map.of("granted", true, "alreadyHeld", true), call("openCallScreeningRoleSettings", null).value);
    }

    @Test
    public void blankArgumentsGiveErrorCodes() {
        // A blank id, a missing id, and a search without the contacts permission each get an error
        // code instead of a value.
        assertEquals("invalid_pending_message", call("updateNativePendingMessage", Map.of("id", " ", "payload", "{}")).code);
        assertEquals("invalid_pending_message", call("deleteNativePendingMessage", Map.of()).code);
        assertEquals("contacts_permission", call("searchContacts", Map.of("query", "ann")).code);
    }

    @Test
    public void searchContactsReadsTheProvider() {
        // Bob has no number and appears in no result. Alicia's number reduces to the same digits
        // as Alice's and is never listed separately.
        CoreContacts.register("Alice=+1 (555) 010-0199", "Alicia=555.010.0199", "Bob=", "Carol=+44 20 7946 0018");
        app.grantPermissions(READ_CONTACTS);
        Map alice = Map.of("name", "Alice", "number", "5550100199", "displayNumber", "+1 (555) 010-0199");
        Map carol = Map.of("name", "Carol", "number", "2079460018", "displayNumber", "+44 20 7946 0018");
        // A blank query lists every contact that has a number. number holds only digits without
        // the leading country code, while displayNumber keeps the stored text.
        assertEquals(List.of(alice, carol), call("searchContacts", Map.of("query", " ")).value);
        assertEquals(List.of(carol), call("searchContacts", Map.of("query", "car")).value);
        // "010 0199" matches on its digits even though the stored number uses other separators.
        assertEquals(List.of(alice), call("searchContacts", Map.of("query", "010 0199")).value);
    }

    @Test
    public void overlayPreferencesAndLaunchExtras() {
        // Out-of-range values are clamped before saving: 90 collapse seconds is stored as 60 and 1
        // bubble second as 5, under "flutter."-prefixed keys in the Flutter preferences file.
        call("saveOverlayPreferences", Map.of("enabled", false, "collapseSeconds", 90, "bubbleSeconds", 1));
        SharedPreferences prefs = activity.getSharedPreferences("FlutterSharedPreferences", 0);
        assertEquals(Map.of("flutter.overlay_enabled", false, "flutter.overlay_collapse_seconds", 60, "flutter.overlay_bubble_seconds", 5), prefs.getAll());

        // newIntent delivers the extras to the running activity. The first read returns them and
        // the second gets empty strings, so they are consumed once.
        controller.newIntent(new Intent().putExtra("create_message_phone", "5550100199").putExtra("create_message_name", "Ann"));
        assertEquals(Map.of("phone", "5550100199", "name", "Ann"), call("getLaunchCreateMessage", null).value);
        assertEquals(Map.of("phone", "", "name", ""), call("getLaunchCreateMessage", null).value);
    }
}
