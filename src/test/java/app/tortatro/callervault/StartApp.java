/*
 * Launches the app under Robolectric and plays the Dart side from system properties, printing
 * every message in both directions. start seeds the task and outbox tables, optionally starts
 * ApiServerStub and points CallerVaultApi at it, then hands the calls to run. At the end, work
 * runs whatever was enqueued. run answers each permission dialog from the grant list and waits for
 * each reply. work releases pending WorkManager requests one at a time. The printed lines are also
 * returned, and CoreStartTest reads them by index.
 */
package app.tortatro.callervault;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.tortatro.callervault.database.CallerVaultDataBase;
import app.tortatro.callervault.database.entity.PendingOperationEntity;
import app.tortatro.callervault.database.entity.TaskHistoryEntity;
import app.tortatro.callervault.stub.ApiServerStub;

import com.google.gson.Gson;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallerVaultApi;
import unnamed.MethodChannel;

/**
 * The README's start: launches MainActivity under Robolectric and plays the Dart side.
 * mvn -q test -Dtest=StartApp -Dcalls='native getAppVersion {}; auth getAuth {}'
 * -Dgrant=READ_CONTACTS,... : permissions the user grants when asked (others denied).
 * -Dcontacts='Alice=+1 555 010 0199,Bob=' : rows of the contacts provider.
 * -Dtasks='[{TaskHistoryEntity fields}]', -Doutbox='[{"id","type","payload","createdAt"}]' : rows put in first.
 * -Dserver='{"records":[{..}],"tokens":true,"expire":true}' : the API server stand-in; the calls name the issued
 *   tokens $jwt and $refresh. A call "work" (and the end) runs the enqueued work; the server's messages are printed.
 * Without -Dcalls it does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The same extra CoreMainChannelTest uses: the permission names in a request, echoed back in
     * the faked result.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    @Test
    public void start() throws Exception {
        String calls = System.getProperty("calls", "");
        // In a plain test run without -Dcalls, this test passes at once.
        if (calls.isBlank()) return;
        Application app = RuntimeEnvironment.getApplication();
        // What androidx.startup's provider does in a merged manifest; the test driver runs work on demand.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        CallerVaultDataBase db = CallerVaultDataBase.getInstance(app);
        JSONArray rows = new JSONArray(System.getProperty("tasks", "[]"));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject t = rows.getJSONObject(i);
            TaskHistoryEntity task = new TaskHistoryEntity(t.getLong("id"), t.getString("messageRefNo"), t.optString("name"),
                    t.optString("mobileNo"), t.optString("priority"), t.optString("clientMobileNo"), t.optString("clientName"),
                    t.optString("clientType"), t.optString("clientAddress"), t.optString("status"), date(t, "createDate"),
                    date(t, "lastDate"), date(t, "completeDate"), t.optString("message"), t.optString("remark"));
            // upsert is a suspend function, so runBlocking with an empty context runs it to
            // completion from plain Java, passing the continuation Kotlin supplies as the last
            // argument.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> db.dao().upsert(task, (Continuation) c));
        }
        rows = new JSONArray(System.getProperty("outbox", "[]"));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject o = rows.getJSONObject(i);
            // Every seeded outbox row gets status PENDING, since status is not read from the JSON.
            PendingOperationEntity op = new PendingOperationEntity(o.getString("id"), o.getString("type"), o.getString("payload"), "PENDING", o.getLong("createdAt"));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> db.outboxDao().insert(op, c));
        }
        ApiServerStub server = null;
        if (System.getProperty("server") != null) {
            JSONObject s = new JSONObject(System.getProperty("server"));
            server = ApiServerStub.start();
            // CallerVaultApi is pointed at the server through a system property, and this must
            // happen before the calls run.
            System.setProperty(CallerVaultApi.BASE_URL_PROPERTY, server.baseUrl());
            for (Map r : new Gson().fromJson(s.optString("records", "[]"), Map[].class)) server.putRecord(r);
            // Without "tokens", both placeholders become empty strings, so $jwt and $refresh
            // vanish from the calls. "expire" applies to the first issued token.
            String[] pair = s.optBoolean("tokens") ? server.issueTokens() : new String[]{"", ""};
            if (s.optBoolean("expire")) server.expire(pair[0]);
            calls = calls.replace("$jwt", pair[0]).replace("$refresh", pair[1]);
        }
        run(calls, System.getProperty("grant", ""), System.getProperty("contacts", ""));
        // Runs work still enqueued after the last call. The lines are printed to the console, but
        // the list is discarded.
        work(new ArrayList<>());
        if (server != null) {
            System.out.println("server refreshes " + server.refreshes.get() + ", messages " + server.messages());
            server.stop();
        }
    }

    /** Runs the work not yet tried (constraints met) until it ends or waits for a retry; prints its state. */
    static void work(List<String> out) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager wm = WorkManager.getInstance(app);
        // Only ENQUEUED requests are considered. Requests that already have an attempt, such as
        // one waiting to retry, are skipped and not printed.
        for (WorkInfo w : wm.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
            if (w.getRunAttemptCount() > 0) continue;
            // Marking the constraints met is what lets the test driver start the request; the
            // network constraint SyncHelper sets would otherwise never be satisfied here.
            WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(w.getId());
            // Polls every 50 ms for up to 30 s while the request is running or has no attempt yet.
            // w is reloaded each round because a WorkInfo is a snapshot. For example, a worker
            // that asks for a retry ends up ENQUEUED with 1 attempt, which ends the loop.
            for (int waited = 0; waited < 30000 && (w.getState() == WorkInfo.State.RUNNING || w.getRunAttemptCount() == 0); waited += 50) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                w = wm.getWorkInfoById(w.getId()).get();
            }
            print(out, "work " + w.getTags() + " " + w.getState() + " attempts " + w.getRunAttemptCount());
        }
    }

    private static Long date(JSONObject o, String key) throws Exception {
        // isNull is true for both a missing key and a JSON null, and both become null instead of
        // failing in getLong.
        return o.isNull(key) ? null : o.getLong(key);
    }

    /** Sends each "channel method json" call (separated by ';'); returns the printed lines. */
    public static List<String> run(String calls, String grant, String contacts) throws Exception {
        List<String> out = new ArrayList<>();
        // Every message the app sends to Dart is printed and recorded in order among the requests
        // and replies.
        MethodChannel.dart = (channel, method, args) -> print(out, "app -> dart  " + channel + " " + method + " " + JSONObject.wrap(args));
        if (!contacts.isBlank()) {
            // Rows are split on commas, so no name or number may contain a comma.
            CoreContacts.register(contacts.split(","));
        }
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        List<String> granted = new ArrayList<>();
        for (String p : grant.split(",")) {
            // Bare names get the android.permission. prefix, and names with a dot are taken as
            // written. An empty grant property yields the single entry "android.permission.",
            // which matches nothing.
            granted.add(p.contains(".") ? p.trim() : "android.permission." + p.trim());
        }
        for (String call : calls.split(";")) {
            // The call is split into at most three parts, so the JSON argument may contain spaces.
            // For example, "auth getAuth {}" gives channel auth, method getAuth and args {}.
            String[] part = call.trim().split("\\s+", 3);
            if (part[0].equals("work")) {
                work(out);
                continue;
            }
            // A single word other than "work", or the empty piece after a trailing ';', is
            // skipped.
            if (part.length < 2) continue;
            // Short names get the app's channel prefix, so "native" becomes
            // app.tortatro.callervault/native.
            String channel = part[0].contains("/") ? part[0] : "app.tortatro.callervault/" + part[0];
            Object args = part.length > 2 ? plain(new JSONTokener(part[2]).nextValue()) : null;
            print(out, "dart -> app  " + channel + " " + part[1] + " " + JSONObject.wrap(args));
            CoreReply reply = new CoreReply();
            MethodChannel.send(channel, part[1], args, reply);
            // The looper runs once first, so a dialog started by the call is visible before it is
            // answered.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
            if (asked != null && asked.requestCode >= 0) {
                String[] names = asked.intent.getStringArrayExtra(NAMES);
                // An intent started for a result without permission names gets zero results and
                // RESULT_CANCELED, as if the user backed out.
                int[] results = new int[names == null ? 0 : names.length];
                for (int i = 0; i < results.length; i++) {
                    boolean yes = granted.contains(names[i]);
                    print(out, "user " + (yes ? "grants " : "denies ") + names[i]);
                    // The permission is granted in the shadow before the result is delivered, so
                    // the app's later permission checks see it.
                    if (yes) shadowOf(app).grantPermissions(names[i]);
                    results[i] = yes ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                }
                if (names == null) {
                    print(out, "user cancels " + asked.intent.getAction());
                }
                shadow.receiveResult(asked.intent, names == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent()
                        .putExtra(NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            }
            // Waits up to about five seconds in 20 ms steps, running the main looper each time,
            // since replies are posted there. A call still unanswered prints "no reply".
            for (int waited = 0; reply.text == null && waited < 5000; waited += 20) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            print(out, reply.text == null ? "no reply" : reply.text);
        }
        return out;
    }

    private static void print(List<String> out, String line) {
        System.out.println(line);
        out.add(line);
    }

    /** org.json values as the Maps and Lists Flutter's codec gives. */
    private static Object plain(Object v) {
        if (v instanceof JSONObject o) {
            // A LinkedHashMap keeps the keys in the order the JSON object gives them.
            Map<String, Object> map = new LinkedHashMap<>();
            for (String k : (Iterable<String>) o::keys) {
                map.put(k, plain(o.opt(k)));
            }
            return map;
        }
        if (v instanceof JSONArray a) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(plain(a.opt(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null, and every other leaf value passes through unchanged.
        return v == JSONObject.NULL ? null : v;
    }
}
