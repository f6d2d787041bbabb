/*
 * Runs Robolectric tests against the on-disk task database and the database method channel. Before
 * each test, `fresh` clears the private static singleton field by reflection, so the test opens
 * its own database, and it replaces the Dart side with a lambda that records every message's
 * arguments in `events`. Rows go in through the DAO in a write transaction on the IO dispatcher.
 * Channel requests go through MethodChannel.send, and `call` polls the main looper until the reply
 * object reports an answer.
 */
package app.tortatro.callervault.database

import android.os.Looper
import androidx.room.util.performBlocking
import app.tortatro.callervault.MainActivity
import app.tortatro.callervault.database.dao.TaskHistoryDao
import app.tortatro.callervault.database.entity.TaskHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CallerVaultOpenDelegate
import unnamed.ChannelResult
import unnamed.MethodChannel

/** The database (schema v2) and the database channel as MainActivity registers it. */
@RunWith(RobolectricTestRunner::class)
class DbChannelTest {
    /**
     * Records whichever ChannelResult callback fires; `done` is volatile and written after `value`
     * or `code`, so a thread that reads it as true also sees the field set before it.
     */
    class Reply : ChannelResult {
        @Volatile var done = false
        var value: Any? = null
        var code: String? = null
        override fun success(result: Any?) { value = result; done = true }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { code = errorCode; done = true }
        /**
         * The marker code lets a test tell an unhandled method apart from a success whose value is
         * null.
         */
        override fun notImplemented() { code = "NOT_IMPLEMENTED"; done = true }
    }

    /**
     * Arguments of each message sent to Dart during a test, in send order; the channel test
     * asserts on the last one and on the full list.
     */
    private val events = ArrayList<Any?>()

    @Before
    fun fresh() {
        // One database per test: drop the process singleton a previous test opened.
        val f = CallerVaultDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (f.get(null) as CallerVaultDataBase?)?.close()
        // With the field null, the next getInstance call opens a new database instead of returning
        // the closed one.
        f.set(null, null)
        // The channel and method names are ignored; only the arguments are kept.
        MethodChannel.dart = MethodChannel.DartSide { _, _, args -> events.add(args) }
    }

    private fun db() = CallerVaultDataBase.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Blocks the calling thread until the block has run on the IO dispatcher, so database work
     * stays off the test's main thread.
     */
    private fun <R> onIo(block: () -> R): R = runBlocking { withContext(Dispatchers.IO) { block() } }

    private fun insert(ref: String, phone: String, date: Long, message: String) = onIo {
        // Arguments are read-only false and in-transaction true, so each upsert commits on its
        // own; id 0 and the date drive the orderings the channel test expects.
        performBlocking(db(), false, true) {
            TaskHistoryDao.upsert(it, TaskHistoryEntity(0, ref, "Agent", "100", "High", phone, "Client $ref", "", "", "Open", date, null, null, message, ""))
        }
    }

    private fun call(method: String, args: Map<String, Any?>? = null): Reply {
        val r = Reply()
        // The reply may be posted to the main looper, which Robolectric only runs when idled;
        // hence the loop below.
        MethodChannel.send(MainActivity.DATABASE_CHANNEL, method, args, r)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper and sleeping 5 ms each pass so background
        // work can finish; a method that never answers fails the assertion with its name.
        while (!r.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("$method answered", r.done)
        return r
    }

    /**
     * Expects a list of maps and keeps each row's messageRefNo in order; any other value type
     * throws ClassCastException.
     */
    private fun refs(r: Reply) = (r.value as List<*>).map { (it as Map<*, *>)["messageRefNo"] }

    @Test
    fun schemaOpensAndValidates() {
        insert("R1", "555", 1, "kept")
        // Closing and nulling the singleton makes the next db() reopen the same file rather than
        // reuse the live instance.
        db().close()
        val f = CallerVaultDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        f.set(null, null)
        // The second open of the same file passes Room's identity check and keeps the row.
        val again = db()
        assertEquals("kept", onIo { performBlocking(again, true, false) { TaskHistoryDao.findByMessageRef(it, "R1") } }!!.title)
        // Builds the open delegate over the generated implementation so its schema check can be
        // run by hand on the reopened database.
        val delegate = CallerVaultOpenDelegate(again as CallerVaultDataBase_Impl).toRoomDelegate()
        val valid = onIo { performBlocking(again, false, false) { delegate.onValidateSchema(it) } }
        assertTrue(valid.expectedFoundMsg, valid.isValid)
        val broken = onIo {
            performBlocking(again, false, false) {
                // Dropping one index must make validation fail, with a message that starts with
                // the task_history table description.
                TaskHistoryDao.exec(it, "DROP INDEX index_task_history_status")
                delegate.onValidateSchema(it)
            }
        }
        assertFalse(broken.isValid)
        assertTrue(broken.expectedFoundMsg!!.startsWith("task_history("))
    }

    @Test
    fun channelAnswersFromRows() {
        // setup() runs the activity lifecycle, which registers the database channel these calls go
        // to.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        insert("R1", "555", 100, "Fix the plumbing leak")
        insert("R2", "555", 300, "Paint the fence")
        insert("R3", "777", 200, "Plumbing inspection follow-up")

        // Newest date first: R2 at 300, R3 at 200, R1 at 100.
        assertEquals(listOf("R2", "R3", "R1"), refs(call("getTasks")))
        // Offset 1 skips R2, and limit 1 keeps only R3.
        assertEquals(listOf("R3"), refs(call("getTasks", mapOf("limit" to 1, "offset" to 1))))
        // The padded, lower-case query still matches both plumbing messages, ordered by date, R3
        // before R1.
        assertEquals(listOf("R3", "R1"), refs(call("searchTasks", mapOf("query" to " plumb "))))
        assertEquals(listOf("R1"), refs(call("searchTasks", mapOf("query" to "plumbing", "limit" to 1, "offset" to 1))))
        assertEquals(emptyList<Any?>(), call("searchTasks", mapOf("query" to "   ")).value)
        assertEquals("Paint the fence", (call("getTaskByMessageRefNo", mapOf("messageRefNo" to "R2")).value as Map<*, *>)["message"])
        assertEquals("R2", (call("getTaskByPhone", mapOf("phone" to "555")).value as Map<*, *>)["messageRefNo"])
        // The largest stored date, returned as a Long.
        assertEquals(300L, call("getLatestTaskDate").value)

        // Deleting must remove the row, drop it from search results and push one tasks_changed
        // event to Dart.
        assertEquals(true, call("deleteTask", mapOf("messageRefNo" to "R3")).value)
        assertNull(call("getTaskByMessageRefNo", mapOf("messageRefNo" to "R3")).value)
        assertEquals(listOf("R1"), refs(call("searchTasks", mapOf("query" to "plumbing"))))
        assertEquals(mapOf("type" to "tasks_changed"), events.last())

        // Cleared so the final assertion sees exactly the events clearHistory sends.
        events.clear()
        assertEquals(true, call("clearHistory").value)
        assertEquals(emptyList<Any?>(), call("getTasks").value)
        assertEquals(emptyList<Any?>(), call("searchTasks", mapOf("query" to "paint")).value)
        // With no rows, the latest date is null, not zero.
        assertNull(call("getLatestTaskDate").value)
        assertEquals(listOf(mapOf("type" to "tasks_changed")), events)
    }

    @Test
    fun missingArgumentsGiveTheirErrorCodes() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Each lookup or delete reports its own error code when its key is missing, and a null
        // argument map gets the same treatment as an empty one.
        assertEquals("DELETE_ERROR", call("deleteTask", emptyMap()).code)
        assertEquals("MESSAGE_LOOKUP_ERROR", call("getTaskByMessageRefNo", emptyMap()).code)
        assertEquals("PHONE_LOOKUP_ERROR", call("getTaskByPhone", null).code)
    }
}
