/*
 * Runs after boot inside a coroutine. It loads the tasks whose lastDate is still ahead, skips
 * finished ones, and sets a wake-up alarm at lastDate for each remaining task. It finishes the
 * broadcast's PendingResult in every case.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.room.util.performSuspending
import app.tortatro.callervault.database.CallerVaultDataBase
import app.tortatro.callervault.database.dao.TaskHistoryDao
import app.tortatro.callervault.reminder.ReminderReceiver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Boot work of BootReceiver (id 6). Alarms do not survive a reboot, so the reminder alarms that
 * deliver messageRefNo to ReminderReceiver are armed again for every open task still due.
 */
class BootWork(
    val context: Context,
    val pendingResult: BroadcastReceiver.PendingResult,
    completion: Continuation<*>?,
    val id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            rescheduleReminders(context.applicationContext)
        } finally {
            // The finally block releases the broadcast even if the query or an alarm call throws.
            pendingResult.finish()
        }
    }

    private suspend fun rescheduleReminders(context: Context) {
        val db = CallerVaultDataBase.getInstance(context)
        val tasks = performSuspending(db, true, false) {
            // A NULL lastDate never compares greater, so every returned task has a lastDate and
            // the !! below cannot throw.
            TaskHistoryDao.readAll(it, "SELECT * FROM task_history WHERE lastDate > ?", System.currentTimeMillis())
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        var count = 0
        for (task in tasks) {
            // Same finished rule as ReminderReceiver: such tasks get no reminder.
            val status = task.status.trim().lowercase()
            // Case and surrounding spaces are ignored, so " Completed " is skipped like
            // "completed".
            if (status == "completed" || status == "closed" || status == "complete") continue
            val intent = Intent(context, ReminderReceiver::class.java).putExtra("messageRefNo", task.messageRefNo)
            // The same messageRefNo always gives the same PendingIntent under FLAG_UPDATE_CURRENT,
            // so re-arming a task replaces its alarm rather than adding a second one.
            val pendingIntent = PendingIntent.getBroadcast(
                context, task.messageRefNo.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // The alarm may fire during Doze, but not at an exact time.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, task.lastDate!!, pendingIntent)
            count++
        }
        Log.d("BootReceiver", "Boot: re-armed $count task reminders")
    }
}
