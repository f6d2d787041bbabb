/*
 * Supplies the overlay window's Compose content. OverlayContent adapts a composable lambda into
 * the Function2 the service invokes. OverlayCard keeps the collapsed, expanded and held flags and
 * schedules the collapse on the service's main handler. It shows either a draggable name bubble or
 * a full MessageCard. The card's callbacks log status changes, cancel the service's auto-dismiss
 * and remove the overlay, or open the app and then remove the overlay.
 */
package unnamed

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tortatro.callervault.MainActivity
import app.tortatro.callervault.service.OverlayService

/**
 * The overlay window's content (kind 3): the caller card (MessageCard) on a dark rounded panel. After
 * collapseMs it shrinks to a bubble that a tap expands again and a drag moves (SwitchLambda kind 4).
 */
class OverlayContent(val kind: Int, val data: OverlayData, val service: OverlayService) : Function2<Composer, Int, Unit> {
    private val body: @Composable () -> Unit = { OverlayCard(data, service) }

    /**
     * invoke passes the composer and flags straight to the stored lambda, which composes
     * OverlayCard.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as (Composer, Int) -> Unit)(composer, changed)
}

private val panel = Color(0xFF1B2233)

@Composable
fun OverlayCard(data: OverlayData, service: OverlayService) {
    // A blank refNo means no existing task, so the button says Create Message and opening the app
    // goes to the create screen.
    val createMode = data.refNo.isBlank()
    var collapsed by remember { mutableStateOf(false) }
    var expanded by remember { mutableStateOf(false) }
    // Set once the user edits the card: it then neither collapses nor dismisses by itself.
    var held by remember { mutableStateOf(false) }
    // Posted on the service's main handler, like the auto-dismiss.
    DisposableEffect(collapsed, held) {
        val collapse = Runnable { collapsed = true; service.collapseOverlay(false) }
        if (!collapsed && !held) service.mainHandler.postDelayed(collapse, data.collapseMs.toLong())
        // Removing the runnable on dispose stops a stale collapse from firing after the keys
        // change or the card leaves composition.
        onDispose { service.mainHandler.removeCallbacks(collapse) }
    }
    if (collapsed) {
        // The drag handler is remembered so each recomposition reuses the same SwitchLambda.
        val drag = remember { SwitchLambda(4, service) }
        Column(
            Modifier.fillMaxWidth().background(panel, RoundedCornerShape(28.dp))
                .pointerInput(Unit) { detectDragGestures { change, amount -> change.consume(); drag.invoke(amount.x, amount.y) } }
                .clickable { collapsed = false; service.collapseOverlay(true) }
                .padding(horizontal = 16.dp, vertical = 10.dp)
        ) {
            BasicText(data.name, style = TextStyle(Color.White, 15.sp), maxLines = 1, overflow = TextOverflow.Ellipsis)
            BasicText(data.phone, style = TextStyle(Color(0xFFD3DAEA), 12.sp), maxLines = 1)
        }
        // While collapsed, nothing below this point is composed.
        return
    }
    // The pending auto-dismiss is cancelled before removal so it cannot run against an overlay
    // that is already gone.
    val hide = { service.mainHandler.removeCallbacks(service.hideRunnable); service.removeOverlay() }
    // Setting held re-keys the effect, which cancels the pending collapse. The auto-dismiss is
    // removed here directly.
    val hold = { held = true; service.mainHandler.removeCallbacks(service.hideRunnable) }
    // Arguments match MessageCard by position. Among the remembered states, only the message
    // starts from data.message and the status from data.status. The other text states start empty
    // and the flag starts false. All of them keep their values across recompositions.
    val card = MessageCard(
        Ticket(data.refNo, data.historyCount, data.displayTime, data.displayDate, avatarIndex(data.phone)),
        expanded, createMode,
        remember { mutableStateOf<Any?>("") }, { hold(); Unit },
        remember { mutableStateOf<Any?>(data.message) }, remember { mutableStateOf<Any?>("") },
        data.name, !createMode, { hide(); Unit },
        listOf(data.phone, data.source).filter { it.isNotBlank() }.joinToString(" · "), data.priority,
        remember { mutableStateOf<Any?>(false) }, { expanded = true; Unit },
        remember { mutableStateOf<Any?>(data.status) },
        { status ->
            EventLogger.log(MapUtils.mapOf(Pair("type", "overlay_status_changed"), Pair("refNo", data.refNo),
                Pair("phone", data.phone), Pair("status", status)))
            Unit
        },
        if (createMode) "Create Message" else "Open",
        { _, _, _ -> openApp(service, data, createMode); hide(); Unit },
    )
    // The padding sits outside the background, so the panel is inset 8 dp inside the window.
    Column(Modifier.padding(8.dp).fillMaxWidth().background(panel, RoundedCornerShape(24.dp))) {
        MessageCardView(card)
    }
}

/**
 * Masking the sign bit keeps the index non-negative, and the same phone always gets the same
 * avatar colour.
 */
private fun avatarIndex(phone: String) = phone.hashCode() and Int.MAX_VALUE

/** Opens the app on the create-message screen (Create Message mode) or on the caller's history. */
private fun openApp(service: OverlayService, data: OverlayData, createMode: Boolean) {
    // NEW_TASK is required when starting an activity from a Service context. SINGLE_TOP reuses the
    // activity if it is already on top, and that instance then receives the extras as a new
    // intent.
    val intent = Intent(service, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    if (createMode) {
        intent.putExtra("create_message_phone", data.phone).putExtra("create_message_name", data.name)
    } else {
        intent.putExtra("open_history_phone", data.phone)
    }
    service.startActivity(intent)
}
