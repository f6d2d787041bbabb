/*
 * Checks the main channel's pending-message methods (list, update, delete) against the
 * pending_operations table. start empties the table, and insert adds rows straight through the
 * DAO. call sends a channel message and then polls until the reply arrives, since the reply is
 * posted to the main thread from a background coroutine.
 */
package app.tortatro.callervault;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.sqlite.SQLiteConnection;

import app.tortatro.callervault.database.CallerVaultDataBase;
import app.tortatro.callervault.database.dao.PendingOperationsDao;
import app.tortatro.callervault.database.dao.TaskHistoryDao;
import app.tortatro.callervault.database.entity.PendingOperationEntity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChannelResult;
import unnamed.MethodChannel;
import unnamed.SharedHelpers;

/** The pending-message methods of the main channel against the outbox table. */
@RunWith(RobolectricTestRunner.class)
public class OutboxChannelTest {
    /**
     * A separate reply recorder whose done flag is volatile, so the polling loop sees a write made
     * on another thread.
     */
    static class Reply implements ChannelResult {
        volatile boolean done;
        Object value;
        String code;

        public void success(Object result) {
            value = result;
            done = true;
        }

        public void error(String errorCode, String errorMessage, Object errorDetails) {
            code = errorCode;
            done = true;
        }

        public void notImplemented() {
            done = true;
        }
    }

    CallerVaultDataBase db;

    /** Runs a query block off the main thread (Room refuses the main thread). */
    public static Object offMain(CallerVaultDataBase db, Function1<? super SQLiteConnection, ?> block, boolean readOnly, boolean tx) {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> SharedHelpers.performQuery(block, db, readOnly, tx)).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Object db(Function1<? super SQLiteConnection, ?> block, boolean readOnly, boolean tx) {
        return offMain(db, block, readOnly, tx);
    }

    @Before
    public void start() {
        // The activity is built first so the main channel has its handler before any call is sent.
        Robolectric.buildActivity(MainActivity.class).setup();
        db = CallerVaultDataBase.getInstance(RuntimeEnvironment.getApplication());
        // Deletes rows left by an earlier test, so every test starts from an empty outbox.
        db(c -> {
            TaskHistoryDao.Companion.exec(c, "DELETE FROM pending_operations");
            return Unit.INSTANCE;
        }, false, true);
    }

    void insert(PendingOperationEntity e) {
        db(c -> {
            PendingOperationsDao.insert(c, e);
            return Unit.INSTANCE;
        }, false, true);
    }

    Reply call(String method, Object args) throws InterruptedException {
        Reply r = new Reply();
        MethodChannel.send(MainActivity.MAIN_CHANNEL, method, args, r);
        // Waits at most 1000 rounds of about 5 ms, roughly five seconds, and each round runs the
        // main-thread tasks that deliver the reply. If time runs out, the Reply comes back with
        // done false and null fields, so the assertion fails instead of hanging.
        for (int i = 0; i < 1000 && !r.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return r;
    }

    @Test
    public void listsQueuedRowsOldestFirst() throws Exception {
        // Rows are inserted newest first, so the order of the reply shows the list is sorted by
        // createdAt, not by insert order. The status column does not appear in the returned maps.
        insert(new PendingOperationEntity("b", "CREATE_MESSAGE", "{\"n\":2}", "PENDING", 2000L));
        insert(new PendingOperationEntity("a", "CREATE_MESSAGE", "{\"n\":1}", "PENDING", 1000L));
        assertEquals(List.of(
                Map.of("id", "a", "type", "CREATE_MESSAGE", "payload", "{\"n\":1}", "createdAt", 1000L),
                Map.of("id", "b", "type", "CREATE_MESSAGE", "payload", "{\"n\":2}", "createdAt", 2000L)),
                call("getNativePendingMessages", null).value);
    }

    @Test
    public void updatesAndDeletesById() throws Exception {
        insert(new PendingOperationEntity("a", "CREATE_MESSAGE", "{}", "PENDING", 1000L));
        insert(new PendingOperationEntity("b", "CREATE_MESSAGE", "{}", "PENDING", 2000L));
        // Both write calls reply true, and afterwards only "a" remains, carrying the new payload.
        assertEquals(true, call("updateNativePendingMessage", Map.of("id", "a", "payload", "{\"x\":1}")).value);
        assertEquals(true, call("deleteNativePendingMessage", Map.of("id", "b")).value);
        List<?> rows = (List<?>) call("getNativePendingMessages", null).value;
        assertEquals(1, rows.size());
        assertEquals("{\"x\":1}", ((Map<?, ?>) rows.get(0)).get("payload"));
    }

    @Test
    public void blankIdsAreRejected() throws Exception {
        insert(new PendingOperationEntity("a", "CREATE_MESSAGE", "{}", "PENDING", 1000L));
        // A blank id, a missing payload and an empty id are each refused, and the unchanged row in
        // the final listing shows that none of them wrote.
        assertEquals("invalid_pending_message", call("updateNativePendingMessage", Map.of("id", " ", "payload", "{\"x\":1}")).code);
        assertEquals("invalid_pending_message", call("updateNativePendingMessage", Map.of("id", "a")).code);
        assertEquals("invalid_pending_message", call("deleteNativePendingMessage", Map.of("id", "")).code);
        assertEquals(List.of(Map.of("id", "a", "type", "CREATE_MESSAGE", "payload", "{}", "createdAt", 1000L)),
                call("getNativePendingMessages", null).value);
    }
}
