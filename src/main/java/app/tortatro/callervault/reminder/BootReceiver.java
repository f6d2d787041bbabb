package app.tortatro.callervault.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BootWork;
import unnamed.ContextUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import unnamed.Jobs;
import unnamed.Scopes;

/**
 * Handles {@link Intent#ACTION_BOOT_COMPLETED} by starting the boot work on a background
 * coroutine, keeping the broadcast alive through {@link #goAsync()} until it is done.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only boot-completed broadcasts start the work; any other action is ignored.
        if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {
            // goAsync keeps the broadcast alive after onReceive returns; the PendingResult is
            // handed to BootWork, which must call finish on it or the broadcast stays pending.
            final PendingResult pendingResult = goAsync();
            Job job = Jobs.supervisorJob();
            // The work runs on the IO dispatcher under a supervisor job, off the main thread.
            Scopes.launch(Scopes.scope(ContextUtils.plus(job, Dispatchers.getIO())), null, null,
                    new BootWork(context, pendingResult, null, 6), 3);
        }
    }
}
