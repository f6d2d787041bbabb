/*
 * Drives OverlayService through Robolectric's ServiceController with the show, update, hide and
 * stop actions. It reads the composed card through Compose semantics and through the shadow window
 * manager's attached views. start() builds and creates the controller only on first use, so later
 * calls in the same test feed new intents to the same service instance. Every start idles the main
 * looper afterwards. The timed collapse and auto-dismiss are checked by advancing the main
 * looper's clock with idleFor, and the bubble's drag and tap are fed as raw MotionEvents. setUp
 * installs a recorder for Dart-side events, and tearDown clears it.
 */
package app.tortatro.callervault.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import unnamed.MethodChannel
import java.time.Duration

/** OverlayService started by Robolectric with the coordinator's intents; the card is composed by the real Compose runtime. */
@RunWith(RobolectricTestRunner::class)
class OverlayServiceTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Map<*, *>>()
    private lateinit var controller: ServiceController<OverlayService>
    /**
     * Valid only after start() has set controller; earlier use throws
     * UninitializedPropertyAccessException.
     */
    private val service get() = controller.get()

    @Before fun setUp() {
        ShadowSettings.setCanDrawOverlays(true)
        MethodChannel.dart = MethodChannel.DartSide { _, _, args -> events.add(args as Map<*, *>) }
    }

    @After fun tearDown() {
        MethodChannel.dart = null
    }

    private fun intent(action: String, vararg extras: kotlin.Pair<String, Any>) = Intent(app, OverlayService::class.java).setAction(action).apply {
        // Only String, Int, Long and Boolean values are put. The when has no else branch, so a
        // value of any other type is dropped silently.
        for ((k, v) in extras) when (v) {
            is String -> putExtra(k, v); is Int -> putExtra(k, v); is Long -> putExtra(k, v); is Boolean -> putExtra(k, v)
        }
    }

    /**
     * These values explain the first test's expectations: history count 3 shows as "3 MESSAGES",
     * and "High" and "Pending" show in upper case.
     */
    private val caller = arrayOf<kotlin.Pair<String, Any>>("extra_name" to "Dana Reyes", "extra_phone" to "+1 (555) 010-0123",
        "extra_message_ref_no" to "MSG-7", "extra_history_count" to 3, "extra_priority" to "High", "extra_status" to "Pending",
        "extra_message" to "Boiler check on Friday", "extra_display_time" to "9:41 AM")

    private fun start(action: String, vararg extras: kotlin.Pair<String, Any>) {
        val i = intent(action, *extras)
        if (!::controller.isInitialized) controller = Robolectric.buildService(OverlayService::class.java, i).create()
        controller.withIntent(i).startCommand(0, 1)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun nodes(view: ComposeView): List<SemanticsNode> =
        (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)

    /**
     * EditableText is included as well, so the content of a text field also counts as card text.
     */
    private fun texts(view: ComposeView = service.overlayView!!) = nodes(view).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    private fun params() = service.overlayView!!.layoutParams as WindowManager.LayoutParams
    /**
     * The views the shadow window manager still holds. This checks that the card left the window,
     * not just the overlayView field.
     */
    private fun attachedViews() = (shadowOf(service.windowManager) as ShadowWindowManagerImpl).views

    @Test fun showComposesTheCallersCard() {
        start("caller.overlay.show", *caller)
        val view = service.overlayView!!
        assertTrue(view.isAttachedToWindow)
        val texts = texts(view)
        for (t in listOf("Dana Reyes", "HIGH", "PENDING", "3 MESSAGES", "Boiler check on Friday", "9:41 AM", "Today"))
            assertTrue("$t in $texts", t in texts)
        // The phone and "Incoming Call" must appear in the same text node.
        assertTrue(texts.any { "+1 (555) 010-0123" in it && "Incoming Call" in it })
        assertEquals("overlay_shown", events.single()["type"])
        // The digits of "+1 (555) 010-0123" without the leading 1.
        assertEquals("5550100123", OverlayService.currentPhone)
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test fun updateReplacesTheCardAndAnEmptyCallerGetsThePlaceholder() {
        start("caller.overlay.show", "extra_phone" to "5550100123")
        // A show that carries only a phone gets the placeholder texts and sends no event.
        assertTrue(texts().containsAll(listOf("Searching...", "Fetching caller details...")))
        assertTrue(events.isEmpty())
        start("caller.overlay.update", *caller)
        assertTrue("Dana Reyes" in texts())
        assertFalse("Searching..." in texts())
        // Only the current view is attached, so an update replaces the card instead of stacking a
        // second one.
        assertEquals(listOf(service.overlayView), attachedViews())
    }

    @Test fun hideKeepsTheServiceAndStopEndsIt() {
        start("caller.overlay.show", *caller)
        start("caller.overlay.hide")
        assertNull(service.overlayView)
        assertTrue(attachedViews().isEmpty())
        assertFalse(shadowOf(service).isStoppedBySelf)
        start("caller.overlay.stop")
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
        controller.destroy()
        assertFalse(OverlayService.isRunning)
    }

    @Test fun warmUpAddsNoView() {
        start("caller.overlay.show", *caller, "extra_render_overlay" to false)
        assertNull(service.overlayView)
        assertTrue(attachedViews().isEmpty())
        assertTrue(OverlayService.isWarmUp)
        assertEquals("5550100123", OverlayService.currentPhone)
    }

    @Test fun autoDismissRemovesTheCardAfterItsDelay() {
        // A 60 s collapse delay keeps the card from collapsing before the 5 s dismiss.
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putLong("flutter.overlay_collapse_seconds", 60L).commit()
        start("caller.overlay.show", *caller, "extra_dismiss_after_ms" to 5000L)
        // The card is still there at 4900 ms and gone at 5100 ms, so the dismiss fires in between.
        idleFor(4900)
        assertNotNull(service.overlayView)
        idleFor(200)
        assertNull(service.overlayView)
        assertTrue(attachedViews().isEmpty())
    }

    @Test fun theCardCollapsesToABubbleThatDragsWithinTheScreenAndExpandsOnTap() {
        // Flutter stores ints as Long; 1 s is raised to the 3 s minimum
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putLong("flutter.overlay_collapse_seconds", 1L).commit()
        // The 60 s dismiss keeps the card alive. It is still centred at 2900 ms and collapsed at
        // 3100 ms, which matches the 3 s minimum.
        start("caller.overlay.show", *caller, "extra_dismiss_after_ms" to 60000L)
        idleFor(2900)
        assertEquals(Gravity.CENTER, params().gravity)
        idleFor(200)
        val dm = app.resources.displayMetrics
        val view = service.overlayView!!
        assertEquals(Gravity.TOP or Gravity.START, params().gravity)
        // The bubble is 70% of the screen width; on a screen 1000 px wide that would be 700 px.
        assertEquals((dm.widthPixels * 0.7f).toInt(), params().width)
        assertTrue(service.collapsed)
        assertTrue(params().y + view.height <= dm.heightPixels)

        // Dragging 2000 px past both edges clamps the bubble to the bottom-right corner with the
        // margin kept. Dragging 4000 px back clamps it to the top-left corner at (margin, margin).
        drag(view, 2000f, 2000f)
        val margin = service.dpToPx(8)
        assertEquals(dm.widthPixels - params().width - margin, params().x)
        assertEquals(dm.heightPixels - view.height - margin, params().y)
        drag(view, -4000f, -4000f)
        assertEquals(margin, params().x)
        assertEquals(margin, params().y)

        // A tap without movement expands the bubble back to the centred, full-width card.
        tap(view)
        assertEquals(Gravity.CENTER, params().gravity)
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params().width)
    }

    @Test fun theCloseIconHidesTheCard() {
        start("caller.overlay.show", *caller)
        // ContentDescription is a list of strings, so "Dismiss" has to equal one of its entries
        // exactly.
        nodes(service.overlayView!!).first { SemanticsProperties.ContentDescription in it.config && "Dismiss" in it.config[SemanticsProperties.ContentDescription] }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertNull(service.overlayView)
        assertTrue(attachedViews().isEmpty())
    }

    @Test fun missingOverlayPermissionStopsTheServiceAndReportsIt() {
        ShadowSettings.setCanDrawOverlays(false)
        start("caller.overlay.show", *caller)
        assertNull(service.overlayView)
        // Without the permission, no view is added, the service stops itself and exactly one event
        // reports it.
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals("overlay_permission_missing", events.single()["type"])
    }

    private fun touch(view: ComposeView, action: Int, x: Float, y: Float, down: Long) {
        // Every event of a gesture shares the same down time and is dispatched straight to the
        // view, not through the window. idleFor(16) lets about one frame of time pass after each
        // event so Compose can process it.
        val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(e)
        e.recycle()
        idleFor(16)
    }

    private fun drag(view: ComposeView, dx: Float, dy: Float) {
        val down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, 20f, 20f, down)
        // Ten equal steps. With dx = 2000, the pointer moves from 20 to 220, 420 and so on up to
        // 2020.
        for (i in 1..10) touch(view, MotionEvent.ACTION_MOVE, 20f + dx * i / 10, 20f + dy * i / 10, down)
        touch(view, MotionEvent.ACTION_UP, 20f + dx, 20f + dy, down)
    }

    private fun tap(view: ComposeView) {
        val down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, 20f, 20f, down)
        // Down and up fall on the same point, so the gesture is a tap and not a drag.
        touch(view, MotionEvent.ACTION_UP, 20f, 20f, down)
    }
}
