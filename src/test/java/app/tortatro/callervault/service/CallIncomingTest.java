/*
 * Robolectric tests of the incoming-call path: the screening service, phone-state broadcasts, the
 * overlay coordinator and the intents they start for OverlayService. setUp resets static call and
 * overlay-service state, records messages sent to Dart, and starts the stub server with a stored
 * access token. It also marks the network validated and replaces the task table with two open
 * local tasks for PHONE while the server holds a newer one. Tests ring a number, then take the
 * started-service intents in order with `next`, feeding phone-state broadcasts in between. The
 * expected order is a warm-up intent, the card after the lookup, a hide on off-hook and the
 * after-call card on idle.
 */
package app.tortatro.callervault.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.tortatro.callervault.database.CallerVaultDataBase;
import app.tortatro.callervault.stub.ApiServerStub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.CallerOverlayCoordinator;
import unnamed.CallerVaultApi;
import unnamed.MethodChannel;
import unnamed.OverlayData;
import unnamed.SecureStore;

@RunWith(RobolectricTestRunner.class)
public class CallIncomingTest {
    static final String PHONE = "5550102000";
    Application app;
    ApiServerStub server;
    CallerScreeningService screening;
    SharedPreferences prefs;
    /**
     * Raw Map because the Dart hook receives untyped arguments; tests search it for event types.
     */
    final List<Map> events = new ArrayList<>();

    /** A system that refuses every foreground-service start. */
    public static class RefusingApp extends Application {
        @Override
        public ComponentName startForegroundService(Intent service) {
            throw new ForegroundServiceStartNotAllowedException("refused");
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Cleared so no call left by another test is still active when this one rings.
        CallerOverlayCoordinator.activeCall = null;
        // No overlay service is up (other tests in this sandbox may leave the flags set).
        OverlayService.isRunning = false;
        OverlayService.isWarmUp = false;
        MethodChannel.dart = (channel, method, args) -> events.add((Map) args);
        // The preference file holding the "flutter."-prefixed overlay toggles the coordinator
        // reads.
        prefs = app.getSharedPreferences("FlutterSharedPreferences", 0);
        server = ApiServerStub.start();
        System.setProperty(CallerVaultApi.BASE_URL_PROPERTY, server.baseUrl());
        String[] tokens = server.issueTokens();
        // Only an access token is stored here; no refresh token is set.
        app.getSharedPreferences("trueconnect_secure", 0).edit().putString("jwt", SecureStore.encrypt(tokens[0])).commit();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Two open local tasks of the caller; the server knows a newer one.
        CallerVaultDataBase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM task_history");
        for (int i = 1; i <= 2; i++) {
            // Binds id, ref, phone twice and a create date of 1000 × i, so REF-2 at 2000 is the
            // newer local task.
            CallerVaultDataBase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO task_history VALUES (?, ?, 'Alex', ?, 'Low', ?, 'Alex Doe', '', '', 'Open', ?, NULL, NULL, 'Old task', '')",
                    new Object[]{i, "REF-" + i, PHONE, PHONE, 1000L * i});
        }
        server.putRecord(Map.of("messageRefNo", "REF-9", "name", "Alex Doe", "clientMobileNo", PHONE, "clientName", "Alex Doe",
                "priority", "High", "status", "Open", "message", "Call back about the invoice"));
        // setupService creates the service and runs its onCreate before any call is screened.
        screening = Robolectric.setupService(CallerScreeningService.class);
    }

    @After
    public void tearDown() {
        CallerOverlayCoordinator.activeCall = null;
        server.stop();
        System.clearProperty(CallerVaultApi.BASE_URL_PROPERTY);
    }

    void ring(String number) {
        // A null number builds call details with no handle; direction 0 is
        // Call.Details.DIRECTION_INCOMING.
        screening.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(number == null ? null : Uri.parse("tel:" + number))
                .setCallDirection(0).build());
        // Every screened call must be allowed, whatever the lookup does.
        assertFalse(shadowOf(screening).getLastRespondToCallInput().get().getCallResponse().getDisallowCall());
    }

    void phoneState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        // Idling runs the receivers for the broadcast before the test reads the started services.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next intent sent to OverlayService, waiting up to 10 s for it (null if none). */
    Intent next(long waitMs) throws InterruptedException {
        // Idles and checks every 20 ms until an intent appears or waitMs passes; with 0 it checks
        // exactly once. getNextStartedService consumes the intent it returns.
        for (long end = System.currentTimeMillis() + waitMs; ; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent != null || System.currentTimeMillis() > end) return intent;
        }
    }

    @Test
    public void callRingsToTheCardAndEndsInTheAfterCallCard() throws Exception {
        ring(PHONE);
        // The first intent starts the service without rendering.
        Intent warmUp = next(0);
        assertFalse(warmUp.getBooleanExtra("extra_render_overlay", true));
        // The card waits for the server lookup, so it can take several polls.
        Intent card = next(10000);
        assertEquals("caller.overlay.show", card.getAction());
        assertEquals("REF-9", card.getStringExtra("extra_message_ref_no"));
        assertEquals("Alex Doe", card.getStringExtra("extra_name"));
        assertEquals(PHONE, card.getStringExtra("extra_phone"));
        // The history count is the two local tasks, while the card shows the server's newer
        // record, REF-9.
        assertEquals(2, card.getIntExtra("extra_history_count", 0));
        assertEquals("High", card.getStringExtra("extra_priority"));
        assertEquals("Call back about the invoice", card.getStringExtra("extra_message"));
        assertEquals("Incoming Call", card.getStringExtra("extra_source"));
        // The ringing card is dismissed after 20 s, and the after-call card after 30 s.
        assertEquals(20000L, card.getLongExtra("extra_dismiss_after_ms", 0));

        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        // Answering hides the card, and going idle shows the after-call card for the same task.
        assertEquals("caller.overlay.hide", next(0).getAction());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        Intent after = next(0);
        assertEquals("Call Ended", after.getStringExtra("extra_source"));
        assertEquals("REF-9", after.getStringExtra("extra_message_ref_no"));
        assertEquals(30000L, after.getLongExtra("extra_dismiss_after_ms", 0));
        // The active call is cleared once the after-call card is sent.
        assertNull(CallerOverlayCoordinator.activeCall);
    }

    @Test
    public void repeatedRingIsIgnoredAndBlankNumberRefused() throws Exception {
        ring(null);
        // A ring with no number starts nothing.
        assertNull(next(0));
        ring(PHONE);
        // Discards the warm-up intent before waiting for the card.
        next(0);
        assertNotNull(next(10000));
        ring(PHONE);
        // A second ring of the same number during the call starts nothing and sends no second
        // lookup.
        assertNull(next(500));
        assertEquals(1, server.lookups.get());
    }

    @Test
    public void eachPreferenceBlocksItsCard() throws Exception {
        // Built directly, so showOverlay is tested without a call.
        CallerOverlayCoordinator coordinator = new CallerOverlayCoordinator(app);
        String[][] cases = {{"flutter.overlay_enabled", "Incoming Call"}, {"flutter.overlay_after_call_enabled", "Call Ended"},
                {"flutter.overlay_create_message_enabled", "Create Message"}};
        for (String[] c : cases) {
            // Clearing first leaves only one toggle set to false.
            prefs.edit().clear().putBoolean(c[0], false).commit();
            coordinator.showOverlay(new OverlayData("", 0, "Alex", PHONE, "", "", "", c[1], "", "", 1000L));
            assertNull(c[0], next(0));
            coordinator.showOverlay(new OverlayData("", 0, "Alex", PHONE, "", "", "", "Incoming Call", "", "", 1000L));
            // An incoming-call card still shows unless the disabled key is the incoming-call
            // toggle itself.
            assertEquals(c[0], c[0].equals("flutter.overlay_enabled"), next(0) == null);
        }
    }

    @Test
    public void callEndedBeforeTheLookupStillGetsTheAfterCallCard() throws Exception {
        server.setStallLookups(true);
        ring(PHONE);
        next(0);
        // Waits up to about 10 s until the stalled lookup has reached the stub.
        for (int i = 0; server.lookups.get() == 0 && i < 500; i++) Thread.sleep(20);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        // Ending the call while the lookup is pending must not show a card yet.
        assertNull(next(0));
        // Stopping the stub makes the pending lookup fail.
        server.stop();
        // The after-call card then falls back to local data and shows REF-2, the newer local task.
        Intent after = next(10000);
        assertEquals("Call Ended", after.getStringExtra("extra_source"));
        assertEquals("REF-2", after.getStringExtra("extra_message_ref_no"));
    }

    @Test
    @Config(application = RefusingApp.class)
    public void refusedForegroundStartPostsTheFallbackWithItsReply() throws Exception {
        prefs.edit().putBoolean("flutter.overlay_enabled", false).commit();
        ring(PHONE);
        shadowOf(Looper.getMainLooper()).idle();
        // The refused start is reported to Dart as an overlay_service_blocked event.
        assertTrue(events.stream().anyMatch(e -> "overlay_service_blocked".equals(e.get("type"))));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Reads the fallback notification by the id formed from PHONE after its first four
        // characters.
        Notification shown = shadowOf(nm).getNotification(PHONE.substring(4).hashCode() + 2209);
        assertEquals("Save Message", shown.actions[0].title.toString());
        // The reply action's remote input uses the receiver's reply-text key, so the typed text
        // reaches it.
        assertEquals(CreateMessageNotificationReceiver.KEY_REPLY_TEXT, shown.actions[0].getRemoteInputs()[0].getResultKey());
        assertEquals("Name # Message (e.g. Alex # Hi)", shown.actions[0].getRemoteInputs()[0].getLabel().toString());
        // A second caller's fallback leaves the first one's tap on the first number.
        ring("5550103000");
        shadowOf(Looper.getMainLooper()).idle();
        // The first notification's content intent must still carry the first caller's number after
        // the second fallback is posted.
        assertEquals(PHONE, shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("lookup_phone"));
    }
}
