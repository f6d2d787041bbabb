package unnamed;

import android.content.Context;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.tortatro.callervault.service.PendingMessageSyncWorker;

/** Schedules the upload of the queued messages (the pending_operations outbox). */
public final class SyncHelper {
    /**
     * Every enqueue uses this one unique name, so the outbox sync never has two unfinished runs at
     * once.
     */
    public static final String WORK_NAME = "pending_message_sync";

    /** Enqueues PendingMessageSyncWorker to run once the network is up; an already queued run is kept. */
    public static void syncPendingMessages(Context context) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PendingMessageSyncWorker.class)
                .setConstraints(constraints)
                .build();
        // KEEP drops this request while a run is still unfinished. Once that run ends, the next
        // call enqueues a new one.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request);
    }
}
