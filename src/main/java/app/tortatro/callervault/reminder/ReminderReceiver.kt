/*
 * Turns a broadcast carrying a "messageRefNo" extra into a high-priority reminder notification for
 * the matching stored task. onReceive drops broadcasts without that extra, then moves the work
 * onto an IO coroutine and keeps the broadcast open until the work ends. postReminderNotification
 * loads the task, skips finished ones, makes sure the "task_reminders" channel exists, and posts a
 * notification that reopens MainActivity with the same reference. The reference's hashCode is both
 * the PendingIntent request code and the notification id, so a repeated reminder for one task
 * replaces the earlier one instead of stacking.
 */
package app.tortatro.callervault.reminder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import app.tortatro.callervault.MainActivity
import app.tortatro.callervault.R
import app.tortatro.callervault.database.CallerVaultDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val messageRefNo = intent.getStringExtra("messageRefNo")
        Log.d("ReminderReceiver", "onReceive: Triggered! Action: ${intent.action}, messageRefNo: $messageRefNo")
        if (messageRefNo == null) {
            Log.w("ReminderReceiver", "onReceive: messageRefNo is null, ignoring broadcast.")
            return
        }

        // goAsync keeps the broadcast pending after onReceive returns; finish in the finally block
        // releases it whether the lookup posts, returns early or throws.
        val pendingResult = goAsync()
        // A new scope is made for each broadcast and never cancelled; it does no more work once
        // its single launched job completes.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch {
            try {
                postReminderNotification(context, messageRefNo)
            } finally {
                pendingResult.finish()
            }
        }
    }

    /**
     * Suspends on the database lookup, so it must run inside a coroutine, which onReceive provides
     * on Dispatchers.IO. Every early exit only logs, so the caller cannot tell whether anything
     * was posted.
     */
    suspend fun postReminderNotification(context: Context, messageRefNo: String) {
        val db = CallerVaultDataBase.getInstance(context.applicationContext)
        val taskDao = db.dao()
        Log.d("ReminderReceiver", "DB Lookup: Searching for messageRefNo=$messageRefNo")
        val task = taskDao.findByMessageRef(messageRefNo)

        if (task == null) {
            Log.w("ReminderReceiver", "DB Lookup: Task NOT FOUND for ref: $messageRefNo. This might happen if history was cleared.")
            return
        }

        Log.d("ReminderReceiver", "Task Info: Client=${task.client}, Mobile=${task.mobile}, Status=${task.status}")

        // Only exclude if task is likely finished
        val status = task.status.trim().lowercase()
        // The status is trimmed and lowercased first, so " Completed " is suppressed, while any
        // other spelling still produces a notification.
        if (status == "completed" || status == "closed" || status == "complete") {
            Log.d("ReminderReceiver", "Status Check: Task $messageRefNo is finished ($status). Notification suppressed.")
            return
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // This check only logs, and posting goes ahead even when notifications are disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val hasPermission = notificationManager.areNotificationsEnabled()
            if (!hasPermission) {
                Log.w("ReminderReceiver", "Permission Check: System-level notifications are DISABLED for this app.")
            }
        }
        
        // Ensure high importance channel exists
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not override the user's settings, so
            // changes to importance, sound or vibration here only reach new installs.
            val channel = NotificationChannel(
                "task_reminders", 
                "Task Reminders", 
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Notifications for task due dates"
                enableVibration(true)
                // The pattern starts with a 0 ms delay and then alternates on and off durations in
                // milliseconds: three 500 ms buzzes separated by 200 ms pauses. The builder below
                // repeats it for versions without channels.
                vibrationPattern = longArrayOf(0, 500, 200, 500, 200, 500)
                enableLights(true)
                setShowBadge(true)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
                setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
            }
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.createNotificationChannel(channel)
            Log.d("ReminderReceiver", "Channel Config: Verified/Created 'task_reminders'")
        }

        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed because the activity is started from a receiver context, and
            // CLEAR_TOP brings an existing MainActivity to the front instead of stacking another
            // one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("messageRefNo", task.messageRefNo)
        }
        
        // Distinct request codes keep different tasks' intents apart, and FLAG_UPDATE_CURRENT
        // refreshes the extra when the same task fires again.
        val pendingIntent = PendingIntent.getActivity(
            context, 
            task.messageRefNo.hashCode(), 
            intent, 
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Client is priority. Fallback to a generic title if missing.
        val clientTitle = task.client.takeIf { !it.isNullOrBlank() } ?: "Task Reminder"
        
        // Body: prefer title, fall back to description, then to a generic text
        val bodyText = task.title.takeIf { !it.isNullOrBlank() } 
            ?: task.description.takeIf { !it.isNullOrBlank() } 
            ?: "Task is due"

        Log.d("ReminderReceiver", "Notification Build: Title='$clientTitle', Body='$bodyText'")

        // From Android O on, the channel's settings take precedence, so priority, vibration and
        // defaults set here matter mainly on older versions.
        val notification = NotificationCompat.Builder(context, "task_reminders")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(clientTitle)
            .setContentText(bodyText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(bodyText))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setVibrate(longArrayOf(0, 500, 200, 500, 200, 500))
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_LIGHTS)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        // A failure here is logged rather than rethrown, so the coroutine still ends normally.
        try {
            val notificationId = task.messageRefNo.hashCode()
            notificationManager.notify(notificationId, notification)
            Log.d("ReminderReceiver", "SUCCESS: Notification posted to system. ID=$notificationId")
        } catch (e: Exception) {
            Log.e("ReminderReceiver", "FAILURE: Failed to post notification to system: ${e.message}", e)
        }
    }
}
