/*
 * Checks the message outbox against ApiServerStub. Every database access goes through db(), which
 * passes a block with read-only and transaction flags to OutboxChannelTest.offMain. setUp empties
 * pending_operations inside a write transaction, starts the stub, points CallerVaultApi at it and
 * stores an encrypted access token. The first test seeds two rows and runs
 * PendingMessageSyncWorker directly. The second launches the queuing block and then inspects both
 * the stored row and the unique sync work.
 */
package app.tortatro.callervault.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import androidx.sqlite.SQLiteConnection;

import app.tortatro.callervault.OutboxChannelTest;
import app.tortatro.callervault.database.CallerVaultDataBase;
import app.tortatro.callervault.database.dao.PendingOperationsDao;
import app.tortatro.callervault.database.dao.TaskHistoryDao;
import app.tortatro.callervault.database.entity.PendingOperationEntity;
import app.tortatro.callervault.stub.ApiServerStub;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CallerVaultApi;
import unnamed.ContextUtils;
import unnamed.Jobs;
import unnamed.Scopes;
import unnamed.SecureStore;
import unnamed.StatementLambda;
import unnamed.SuspendBlock;
import unnamed.SyncHelper;

/** Queuing a message (SuspendBlock id 28) and sending the queue (PendingMessageSyncWorker) to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OutboxSyncTest {
    Context ctx;
    CallerVaultDataBase db;
    ApiServerStub server;

    Object db(Function1<? super SQLiteConnection, ?> block, boolean readOnly, boolean tx) {
        return OutboxChannelTest.offMain(db, block, readOnly, tx);
    }

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // SynchronousExecutor runs WorkManager's internal tasks on the calling thread, so the
        // unique work can be read back as soon as it has been enqueued.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        db = CallerVaultDataBase.getInstance(ctx);
        db(c -> {
            TaskHistoryDao.Companion.exec(c, "DELETE FROM pending_operations");
            return Unit.INSTANCE;
        }, false, true);
        server = ApiServerStub.start();
        System.setProperty(CallerVaultApi.BASE_URL_PROPERTY, server.baseUrl());
        ctx.getSharedPreferences("trueconnect_secure", 0).edit().putString("jwt", SecureStore.encrypt(server.issueTokens()[0])).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CallerVaultApi.BASE_URL_PROPERTY);
    }

    static String payload(String content) throws Exception {
        // Each payload carries the four fields the stub requires plus ClientName, and only
        // messageContent varies. A blank content is therefore the only thing that makes the stub
        // answer 400.
        return new JSONObject().put("clientMobileNumber", "5550102000").put("clientCountryCode", "1")
                .put("messageContent", content).put("lastDate", "2026-12-12T10:00:00").put("ClientName", "Alex").toString();
    }

    @SuppressWarnings("unchecked")
    List<PendingOperationEntity> rows() {
        // Read-only and outside a transaction. The unchecked cast relies on the block returning a
        // list of entities.
        return (List<PendingOperationEntity>) db(new StatementLambda(10), true, false);
    }

    @Test
    public void sentRowIsDeletedRefusedRowStaysAndRetries() throws Exception {
        String accepted = payload("Call me back");
        // A single space is kept as it is in the JSON, but the stub trims it to empty and refuses
        // the message with 400.
        String refused = payload(" ");
        db(c -> {
            PendingOperationsDao.insert(c, new PendingOperationEntity("ok", "CREATE_MESSAGE", accepted, "PENDING", 1L));
            PendingOperationsDao.insert(c, new PendingOperationEntity("bad", "CREATE_MESSAGE", refused, "PENDING", 2L));
            return Unit.INSTANCE;
        }, false, true);
        PendingMessageSyncWorker worker = TestListenableWorkerBuilder.from(ctx, PendingMessageSyncWorker.class).build();
        // One row is accepted with 201 and one is refused with 400, so the worker returns retry,
        // not success. The server holds only the accepted message, and only the refused row is
        // left, unchanged, still PENDING.
        assertEquals(ListenableWorker.Result.retry(), worker.startWork().get(40, TimeUnit.SECONDS));
        assertEquals(1, server.messages().size());
        assertEquals("Call me back", server.messages().get(0).get("messageContent").getAsString());
        assertEquals("Alex", server.messages().get(0).get("ClientName").getAsString());
        assertEquals(List.of(new PendingOperationEntity("bad", "CREATE_MESSAGE", refused, "PENDING", 2L)), rows());
    }

    @Test
    public void queuedMessageIsStoredPendingAndSyncIsEnqueued() throws Exception {
        String payload = payload("Hello");
        // Runs on a scope made of a supervisor job and the IO dispatcher. The test observes only
        // whether the job has completed.
        Job job = Scopes.launch(Scopes.scope(ContextUtils.plus(Jobs.supervisorJob(), Dispatchers.getIO())), null, null,
                new SuspendBlock(ctx, payload, null, 28), 3);
        // Waits at most 1000 rounds of 5 ms, about 5 s. A timeout does not fail here; the row
        // assertions do.
        for (int i = 0; i < 1000 && !job.isCompleted(); i++) Thread.sleep(5);
        List<PendingOperationEntity> rows = rows();
        assertEquals(1, rows.size());
        assertEquals(List.of("CREATE_MESSAGE", payload, "PENDING"), List.of(rows.get(0).getType(), rows.get(0).getPayload(), rows.get(0).getStatus()));
        List<WorkInfo> work = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork(SyncHelper.WORK_NAME).get();
        assertEquals(1, work.size());
        // Exactly one unique work exists under SyncHelper.WORK_NAME, and it has not started by the
        // time of this check.
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }
}
