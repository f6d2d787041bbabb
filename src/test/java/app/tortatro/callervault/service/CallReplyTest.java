/*
 * Drives a typed reply to the caller notification from the notification action to the server under
 * Robolectric. reply() posts the fallback notification and fires its first action with a filled-in
 * RemoteInput. queued() waits for the notification text to start with "Message saved" and then
 * lists the queued rows through the main method channel. setUp runs before each test: it empties
 * pending_operations, starts ApiServerStub, points CallerVaultApi at it through a system property,
 * stores an encrypted access token and launches MainActivity; tearDown stops the server and clears
 * the property.
 */
package app.tortatro.callervault.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.tortatro.callervault.MainActivity;
import app.tortatro.callervault.database.CallerVaultDataBase;
import app.tortatro.callervault.stub.ApiServerStub;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CallerOverlayLauncher;
import unnamed.CallerVaultApi;
import unnamed.ChannelResult;
import unnamed.MethodChannel;
import unnamed.SecureStore;

@RunWith(RobolectricTestRunner.class)
public class CallReplyTest {
    static final String PHONE = "5550102000";
    /**
     * "102000" is the last six digits of PHONE. notification() looks the notification up by this
     * id, so it has to match the id the launcher posts under, or reply() fails with a
     * NullPointerException on actions.
     */
    static final int NOTIFICATION_ID = "102000".hashCode() + 2209;
    Application app;
    ApiServerStub server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // Rows left over from another test would break queued(), which asserts exactly one row.
        CallerVaultDataBase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM pending_operations");
        server = ApiServerStub.start();
        System.setProperty(CallerVaultApi.BASE_URL_PROPERTY, server.baseUrl());
        // The first element of issueTokens() is the access token. commit() writes synchronously,
        // so the token is stored before the activity starts and before any request needs a live
        // token to avoid a 401 from the stub.
        app.getSharedPreferences("trueconnect_secure", 0).edit().putString("jwt", SecureStore.encrypt(server.issueTokens()[0])).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CallerVaultApi.BASE_URL_PROPERTY);
    }

    Notification notification() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(NOTIFICATION_ID);
    }

    /** Posts the caller notification and types the reply into its action, as the system would. */
    void reply(String name, String text) throws Exception {
        new CallerOverlayLauncher(app, 2).showFallbackNotification(new Intent().putExtra("extra_phone", PHONE)
                .putExtra("extra_name", name).putExtra("extra_source", "Incoming Call"));
        Notification.Action action = notification().actions[0];
        Bundle typed = new Bundle();
        // The text goes under the result key of the first RemoteInput. addResultsToIntent packs it
        // into fillIn the way the system does for a typed reply.
        typed.putCharSequence(action.getRemoteInputs()[0].getResultKey(), text);
        Intent fillIn = new Intent();
        RemoteInput.addResultsToIntent(action.getRemoteInputs(), fillIn, typed);
        action.actionIntent.send(app, 0, fillIn);
        // Idling the main looper delivers the fired intent. queued() still polls for the saved
        // text afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pending messages as the Dart side lists them (getNativePendingMessages). */
    List<Map> pending() throws Exception {
        // The one-element array carries the callback's answer out, and null means no answer yet.
        // error and notImplemented store a string, so the cast on return throws ClassCastException
        // and the test fails instead of polling on.
        Object[] out = new Object[1];
        MethodChannel.send(MainActivity.MAIN_CHANNEL, "getNativePendingMessages", null, new ChannelResult() {
            public void success(Object result) { out[0] = result; }
            public void error(String code, String message, Object details) { out[0] = code; }
            public void notImplemented() { out[0] = "notImplemented"; }
        });
        // Polls at most 200 rounds of 20 ms, about 4 s, idling the main looper each time so an
        // answer posted there is delivered. On a timeout it returns null, and the caller's size()
        // or isEmpty() throws.
        for (int i = 0; i < 200 && out[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (List<Map>) out[0];
    }

    /** Waits until the receiver has queued the reply and marked the notification. */
    JSONObject queued() throws Exception {
        // Polls at most 250 rounds of 20 ms, about 5 s. A timeout does not fail here; the row
        // assertions that follow do.
        for (int i = 0; i < 250 && !notification().extras.getString(Notification.EXTRA_TEXT, "").startsWith("Message saved"); i++) {
            Thread.sleep(20);
        }
        List<Map> rows = pending();
        assertEquals(1, rows.size());
        assertEquals("CREATE_MESSAGE", rows.get(0).get("type"));
        return new JSONObject((String) rows.get(0).get("payload"));
    }

    @Test
    public void replyToAKnownCallerIsQueuedAndSynced() throws Exception {
        reply("Alex Doe", "Please call back");
        JSONObject payload = queued();
        assertEquals(PHONE, payload.getString("clientMobileNumber"));
        assertEquals("Alex Doe", payload.getString("ClientName"));
        assertEquals("Please call back", payload.getString("messageContent"));
        assertEquals("Message saved: Please call back", notification().extras.getString(Notification.EXTRA_TEXT));

        // The worker is built and run directly instead of through WorkManager, and the test waits
        // up to 30 s for its result.
        PendingMessageSyncWorker worker = TestListenableWorkerBuilder.from(app, PendingMessageSyncWorker.class).build();
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get(30, TimeUnit.SECONDS));
        assertEquals("Please call back", server.messages().get(0).get("messageContent").getAsString());
        assertTrue(pending().isEmpty());
    }

    @Test
    public void unknownCallerTypesNameAndMessage() throws Exception {
        // With an empty caller name, the text is split at "#": "Sam Lee" becomes ClientName and
        // "Send the quote" becomes messageContent, both trimmed.
        reply("", "Sam Lee # Send the quote");
        JSONObject payload = queued();
        assertEquals("Sam Lee", payload.getString("ClientName"));
        assertEquals("Send the quote", payload.getString("messageContent"));
    }

    @Test
    public void emptyReplyQueuesNothing() throws Exception {
        reply("Alex Doe", "   ");
        // Checked straight after reply(), without the queued() wait.
        assertTrue(pending().isEmpty());
    }
}
