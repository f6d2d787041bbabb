/*
 * Composes the message card inside OverlayService under Robolectric and drives it through Compose
 * semantics instead of touch events. nodes() reads the unmerged semantics tree of the
 * ComposeView's first child, and texts() flattens every Text value in it. click() invokes the
 * OnClick action of the first node carrying the exact text, then idles the main looper so
 * recomposition and any posted work run. The test swaps MethodChannel.dart for a recorder to
 * capture the events sent to the Dart side.
 */
package app.tortatro.callervault.service

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import unnamed.MethodChannel

/** MessageCard composed by the real Compose runtime inside OverlayService: the status picker and the action button. */
@RunWith(RobolectricTestRunner::class)
class CardPickerTest {
    private fun nodes(view: ComposeView): List<SemanticsNode> =
        (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)

    private fun texts(view: ComposeView) = nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun click(view: ComposeView, text: String) {
        // first throws NoSuchElementException when no node has the text. Matching is exact and
        // case-sensitive, so "OPEN" reaches the status chip and "Open" reaches the action button.
        nodes(view).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun statusPickerReportsTheNewStatusAndTheActionButtonOpensTheApp() {
        // Without the overlay permission the service would stop instead of showing the card.
        ShadowSettings.setCanDrawOverlays(true)
        val events = mutableListOf<Map<*, *>>()
        MethodChannel.dart = MethodChannel.DartSide { _, _, args -> events.add(args as Map<*, *>) }
        val intent = Intent(RuntimeEnvironment.getApplication(), OverlayService::class.java).setAction("caller.overlay.show")
            .putExtra("extra_name", "Dana Reyes").putExtra("extra_phone", "+15550100").putExtra("extra_message_ref_no", "MSG-7")
            .putExtra("extra_priority", "High").putExtra("extra_status", "Open").putExtra("extra_message", "Boiler check")
        val controller = Robolectric.buildService(OverlayService::class.java, intent).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val service = controller.get()
        val view = service.overlayView!!

        click(view, "OPEN") // the status chip opens the picker
        // While the picker is open, "OPEN" appears twice, on the chip and as an option. After a
        // choice only the chip remains, showing the new status.
        assertEquals(listOf("OPEN", "OPEN", "CLOSED", "COMPLETED"), texts(view).filter { it in setOf("OPEN", "CLOSED", "COMPLETED") })
        click(view, "COMPLETED")
        assertEquals(listOf("COMPLETED"), texts(view).filter { it in setOf("OPEN", "CLOSED", "COMPLETED") })
        // The event carries the status in title case, "Completed", while the chip shows it in
        // upper case.
        assertEquals("Completed", events.last { it["type"] == "overlay_status_changed" }["status"])

        click(view, "Open") // the action button: the app opens on the caller's history and the card goes
        // The started activity receives the phone exactly as it was passed in, with its "+".
        assertEquals("+15550100", shadowOf(service).nextStartedActivity.getStringExtra("open_history_phone"))
        assertNull(service.overlayView)
        // Cleared so the recorder does not outlive this test.
        MethodChannel.dart = null
    }
}
