/*
 * Robolectric tests of the reminder and boot receivers against the task database. Tasks are
 * upserted through the DAO on the database singleton. `deliver` sends a broadcast through the
 * application, idles the main looper, and then waits for the receiver's original PendingResult to
 * finish, so work done after goAsync is complete before any assertion. Results are read from the
 * shadow notification and alarm managers.
 */
package app.tortatro.callervault.reminder

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.room.util.performSuspending
import app.tortatro.callervault.database.CallerVaultDataBase
import app.tortatro.callervault.database.dao.TaskHistoryDao
import app.tortatro.callervault.database.entity.TaskHistoryEntity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult

@RunWith(RobolectricTestRunner::class)
class RemindReceiversTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read returns the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * The twelfth argument, lastDate, is the reminder time the boot test expects an alarm at;
     * status is the value each test varies.
     */
    private fun insertTask(ref: String, status: String, lastDate: Long?) = runBlocking {
        val task = TaskHistoryEntity(1, ref, "Ravi", "9876543210", "HIGH", "9123456780", "Acme Traders", "", "",
            status, 0, lastDate, null, "Call back about invoice", "")
        performSuspending(CallerVaultDataBase.getInstance(app), false, true) { TaskHistoryDao.upsert(it, task) }
    }

    /** Sends the broadcast as the system would, runs onReceive and waits until its PendingResult is finished. */
    private fun deliver(intent: Intent, type: Class<*>): BroadcastReceiver {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
        // `single` throws if no registered receiver, or more than one, has the requested class.
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.single { type.isInstance(it) }
        // Waits at most 10 s for the receiver to finish its PendingResult; a timeout throws and
        // fails the test.
        Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future.get(10, TimeUnit.SECONDS)
        return receiver
    }

    /**
     * A null ref is put as a null extra, which is how the missing-ref case is sent.
     */
    private fun remind(ref: String?) = deliver(Intent(app, ReminderReceiver::class.java).putExtra("messageRefNo", ref), ReminderReceiver::class.java)

    @Test fun reminderForOpenTaskPostsNotification() {
        insertTask("REF-OPEN", "Pending", null)
        remind("REF-OPEN")
        val n = notifications.single()
        // The reminder uses the task_reminders channel, with the client name as title and the task
        // message as text.
        assertEquals("task_reminders", n.channelId)
        assertEquals("Acme Traders", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Call back about invoice", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test fun finishedOrUnknownTaskPostsNothing() {
        // Padded, capitalised "Completed" must still count as finished, and a ref with no row must
        // post nothing.
        insertTask("REF-DONE", " Completed ", null)
        remind("REF-DONE")
        remind("REF-MISSING")
        assertTrue(notifications.isEmpty())
    }

    @Test fun broadcastWithoutRefIsIgnored() {
        val receiver = remind(null)
        // With no ref, the receiver must return before going async and post nothing.
        assertFalse(shadowOf(receiver).wentAsync())
        assertTrue(notifications.isEmpty())
    }

    @Test fun bootReArmsAlarmsForOpenFutureTasksAndFinishes() {
        // One hour ahead, so the task is in the future when the boot receiver runs.
        val due = System.currentTimeMillis() + 3_600_000
        insertTask("REF-DUE", "Open", due)
        // Lower-case "closed" must be skipped, leaving exactly one alarm.
        insertTask("REF-CLOSED", "closed", due)
        val receiver = deliver(Intent(Intent.ACTION_BOOT_COMPLETED), BootReceiver::class.java)
        // The boot receiver works asynchronously; `deliver` has already waited for it to finish.
        assertTrue(shadowOf(receiver).wentAsync())
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager).scheduledAlarms.single()
        assertEquals(due, alarm.triggerAtTime)
        // The alarm's PendingIntent must target ReminderReceiver and carry the due task's ref.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(ReminderReceiver::class.java.name, fired.component!!.className)
        assertEquals("REF-DUE", fired.getStringExtra("messageRefNo"))
    }
}
