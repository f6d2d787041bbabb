/*
 * Tests the call-lookup worker and the API client against a local stub server. setUp starts the
 * stub, points the client at it through a system property, and stores an encrypted access and
 * refresh token in the secure preferences. It also gives the active network validated internet
 * capabilities and seeds one server record; tearDown stops the stub and clears the property.
 * Worker runs are judged by the task they store, read back on another thread, and by the stub's
 * lookup and refresh counters. Two tests call the Retrofit service directly to see how 401 answers
 * are handled.
 */
package app.tortatro.callervault.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import app.tortatro.callervault.database.CallerVaultDataBase;
import app.tortatro.callervault.database.entity.TaskHistoryEntity;
import app.tortatro.callervault.stub.ApiServerStub;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import retrofit2.Response;
import unnamed.CallerVaultApi;
import unnamed.LookupQuery;
import unnamed.LookupRequest;
import unnamed.SecureStore;
import unnamed.SharedHelpers;

@RunWith(RobolectricTestRunner.class)
public class ApiLookupTest {
    Context ctx;
    ApiServerStub server;
    SharedPreferences secure;
    /**
     * Index 0 is stored under "jwt" and index 1 under "refreshToken".
     */
    String[] tokens;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        server = ApiServerStub.start();
        System.setProperty(CallerVaultApi.BASE_URL_PROPERTY, server.baseUrl());
        tokens = server.issueTokens();
        secure = ctx.getSharedPreferences("trueconnect_secure", 0);
        // commit writes synchronously, so both values are in place before any request is sent.
        secure.edit().putString("jwt", SecureStore.encrypt(tokens[0])).putString("refreshToken", SecureStore.encrypt(tokens[1])).commit();
        // A validated network, so the lookup goes to the API.
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The record the stub returns for a lookup of 5550102000.
        server.putRecord(Map.of("messageRefNo", "REF-7", "clientMobileNo", "5550102000", "clientName", "Alex Doe",
                "priority", "High", "status", "Open", "message", "Call back about the invoice", "createDate", "2026-12-01 10:00:00"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CallerVaultApi.BASE_URL_PROPERTY);
    }

    ListenableWorker.Result runWorker(String phone) throws Exception {
        // The phone number is the worker's only input.
        CallLookupSyncWorker worker = TestListenableWorkerBuilder.from(ctx, CallLookupSyncWorker.class)
                .setInputData(new Data.Builder().putString("phone", phone).build()).build();
        // startWork runs the whole lookup; a run longer than 40 s throws TimeoutException and
        // fails the test.
        return worker.startWork().get(40, TimeUnit.SECONDS);
    }

    TaskHistoryEntity storedTask(String ref) throws Exception {
        // Runs the query on a common-pool thread rather than the test thread and waits for it.
        return CompletableFuture.supplyAsync(() -> (TaskHistoryEntity) SharedHelpers.performQuery(
                new LookupQuery(ref, 5), CallerVaultDataBase.getInstance(ctx), true, false)).get();
    }

    String stored(String key) {
        // Stored values are encrypted, so a test must decrypt them before comparing them with
        // issued tokens.
        return SecureStore.decrypt(secure.getString(key, null));
    }

    @Test
    public void workerStoresTheRecordTheServerKnows() throws Exception {
        // The formatted number with a country code must still reach the record stored as
        // 5550102000, with exactly one lookup request.
        assertEquals(ListenableWorker.Result.success(), runWorker("+1 555-010-2000"));
        TaskHistoryEntity task = storedTask("REF-7");
        assertEquals("Alex Doe", task.getClientName());
        assertEquals("Call back about the invoice", task.getMessage());
        assertEquals(1, server.lookups.get());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheLookupRetried() throws Exception {
        // The stub now rejects the stored access token, so the first lookup gets 401.
        server.expire(tokens[0]);
        server.putRecord(Map.of("messageRefNo", "REF-9", "clientMobileNo", "5550109999", "priority", "Low"));
        assertEquals(ListenableWorker.Result.success(), runWorker("5550109999"));
        assertEquals("Low", storedTask("REF-9").getPriority());
        // A single refresh, after which the retried lookup succeeds, and both stored tokens are
        // replaced by the new pair.
        assertEquals(1, server.refreshes.get());
        assertNotEquals(tokens[0], stored("jwt"));
        assertNotEquals(tokens[1], stored("refreshToken"));
    }

    @Test
    public void blankNumberSucceedsWithoutLookup() throws Exception {
        // A blank number ends in success without any request reaching the stub.
        assertEquals(ListenableWorker.Result.success(), runWorker("  "));
        assertEquals(0, server.lookups.get());
    }

    @Test
    public void lookupNotAnsweringIsRetried() throws Exception {
        // A lookup that never answers must end in retry, not in failure.
        server.setStallLookups(true);
        assertEquals(ListenableWorker.Result.retry(), runWorker("5550102000"));
    }

    @Test
    public void rejectedRefreshClearsTheSession() throws Exception {
        server.expire(tokens[0]);
        // A refresh token the stub does not know, so the refresh after the 401 is rejected.
        secure.edit().putString("refreshToken", SecureStore.encrypt("rt-unknown")).commit();
        Response<?> response = CallerVaultApi.service(ctx).lookup(new LookupRequest("5550102000")).execute();
        assertEquals(401, response.code());
        // A rejected refresh removes every entry from the secure preferences, and the 401 reaches
        // the caller.
        assertTrue(secure.getAll().isEmpty());
    }

    @Test
    public void secondUnauthorizedAfterTheRetryGivesUp() throws Exception {
        server.expire(tokens[0]);
        // Lifetime 0 makes the refreshed token expire at once, so the retried lookup also gets
        // 401.
        server.setTokenLifetimeMs(0);
        Response<?> response = CallerVaultApi.service(ctx).lookup(new LookupRequest("5550102000")).execute();
        assertEquals(401, response.code());
        // The second 401 is returned without another refresh.
        assertEquals(1, server.refreshes.get());
        // The refreshed pair is kept: only a rejected refresh ends the session.
        assertNotEquals(tokens[0], stored("jwt"));
        // Neither rejected request is counted as a lookup by the stub.
        assertEquals(0, server.lookups.get());
    }
}
