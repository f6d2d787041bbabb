/*
 * Builds the overlay caller card from small Compose parts: an initials avatar, pills, text
 * editors, icon labels, separators, a link and a button. Pure functions map priority and status
 * strings to colours. MessageCardView connects a MessageCard object to composition by calling its
 * invoke with the current composer. The parts share one muted and link palette, and the three
 * editors share one private Editor, which fires an optional callback on focus.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The overlay card's own composables (MessageCard calls them).

private val Muted = Color(0xFFD3DAEA)
/**
 * TextLink is the only part here that uses this colour.
 */
private val LinkBlue = Color(0xFF7CC7FF)
/**
 * Avatar picks from this list with floorMod, so any index wraps into range. For example, 7 gives 7
 * mod 6 = 1, the second colour, and -1 gives 5, the last.
 */
private val AvatarColors = listOf(Color(0xFF5C6BC0), Color(0xFF26A69A), Color(0xFFEF6C57), Color(0xFFAB47BC), Color(0xFFFFA726), Color(0xFF42A5F5))

/** Composes a MessageCard (its invoke takes the running composer). */
@Composable
fun MessageCardView(card: MessageCard) {
    card.invoke(null, currentComposer, 0)
}

/** Round avatar with the name's initials; colorIndex picks the colour, ring draws a light border, unread a red dot. */
@Composable
fun Avatar(name: String, modifier: Modifier, ring: Boolean, colorIndex: Int, unread: Boolean) {
    // Splits only on single spaces, drops blank pieces and keeps the first letter of at most two
    // words. For example, "ana  de souza" gives "AD". A blank name gives "?".
    val initials = name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() }.ifEmpty { "?" }
    Box(modifier) {
        // The circle fills the outer Box, so the caller's modifier sets the avatar's size. The
        // ring is drawn over the clipped background.
        Box(
            Modifier.fillMaxSize().clip(CircleShape).background(AvatarColors[Math.floorMod(colorIndex, AvatarColors.size)])
                .then(if (ring) Modifier.border(2.dp, Color.White.copy(alpha = 0.35f), CircleShape) else Modifier),
            contentAlignment = Alignment.Center
        ) {
            BasicText(initials, style = TextStyle(color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold))
        }
        // The dot sits in the outer, unclipped Box and is drawn after the circle, so it overlaps
        // the circle's top-end corner.
        if (unread) {
            Box(Modifier.align(Alignment.TopEnd).size(14.dp).clip(CircleShape).background(Color(0xFFFF5252)))
        }
    }
}

/** Small green dot after the caller's name: the call is live. */
@Composable
fun LiveDot() {
    Box(Modifier.size(8.dp).clip(CircleShape).background(Color(0xFF4CD964)))
}

/** Pill with the label in its colour; clickable only with an onClick. */
@JvmName("Chip")
@Composable
fun Chip(label: String, color: Color, onClick: (() -> Any?)?) {
    // 50 is a percentage of the height, which gives fully rounded pill ends.
    val shape = RoundedCornerShape(50)
    BasicText(
        label,
        Modifier.clip(shape).background(color.copy(alpha = 0.18f))
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        style = TextStyle(color = color, fontSize = 11.sp, fontWeight = FontWeight.Bold),
        maxLines = 1
    )
}

/**
 * Matching ignores case, so "HIGH" and "Urgent" both map to the first colour. Empty or unknown
 * priorities fall to the last branch.
 */
@JvmName("priorityColor")
fun priorityColor(priority: String): Color = when (priority.lowercase()) {
    "urgent", "high" -> Color(0xFFFF6B6B)
    "medium" -> Color(0xFFFFC857)
    "low" -> Color(0xFF9AA5B1)
    else -> Color(0xFF8FB8FF)
}

/**
 * Unknown or empty statuses get the same colour value that medium priority uses.
 */
@JvmName("statusColor")
fun statusColor(status: String): Color = when (status.lowercase()) {
    "open" -> Color(0xFF64B5F6)
    "completed" -> Color(0xFF5BD69A)
    "closed" -> Color(0xFF9AA5B1)
    else -> Color(0xFFFFC857)
}

/**
 * onAction fires each time the field gains focus, not on each keystroke. With a null onAction, as
 * in the note editor, focus does nothing.
 */
@Composable
private fun Editor(value: String, onChange: (Any?) -> Any?, onAction: (() -> Any?)?, placeholder: String, singleLine: Boolean) {
    val style = TextStyle(color = Color.White, fontSize = 14.sp)
    BasicTextField(
        value, { onChange(it) },
        Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White.copy(alpha = 0.08f))
            .onFocusChanged { if (it.isFocused) onAction?.invoke() }.padding(10.dp),
        textStyle = style, singleLine = singleLine, maxLines = if (singleLine) 1 else 4, cursorBrush = SolidColor(Color.White),
        decorationBox = { inner ->
            Box {
                // The placeholder is shown only while the value is empty, drawn in the same Box
                // beneath the real field.
                if (value.isEmpty()) BasicText(placeholder, style = style.copy(color = Color.White.copy(alpha = 0.45f)))
                inner()
            }
        }
    )
}

/** Title editor; onAction runs when it takes focus. */
@Composable
fun TitleEditor(value: String, onChange: (Any?) -> Any?, onAction: () -> Any?) = Editor(value, onChange, onAction, "Title", true)

/** Message editor; onAction runs when it takes focus. */
@Composable
fun MessageEditor(value: String, onChange: (Any?) -> Any?, onAction: () -> Any?) = Editor(value, onChange, onAction, "Message", false)

/** Note (remark) editor. */
@Composable
fun NoteEditor(value: String, onChange: (Any?) -> Any?) = Editor(value, onChange, null, "Add a note", true)

/** Small icon with a label (call time, date). */
@Composable
fun IconLabel(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon is tinted with the same muted colour as the label so the two read as one unit.
        Image(rememberVectorPainter(icon), null, Modifier.size(14.dp), colorFilter = ColorFilter.tint(Muted))
        Spacer(Modifier.width(4.dp))
        BasicText(text, style = TextStyle(color = Muted, fontSize = 12.sp), maxLines = 1)
    }
}

/** Thin vertical line between footer items. */
@Composable
fun Separator() {
    Box(Modifier.width(1.dp).height(12.dp).background(Color.White.copy(alpha = 0.25f)))
}

/**
 * The whole text is the tap target, and maxLines keeps it on one line.
 */
@Composable
fun TextLink(text: String, onClick: () -> Any?) {
    BasicText(
        text, Modifier.clickable { onClick() },
        style = TextStyle(color = LinkBlue, fontSize = 12.sp, fontWeight = FontWeight.SemiBold), maxLines = 1
    )
}

@Composable
fun ActionButton(label: String, onClick: () -> Any?) {
    BasicText(
        label,
        Modifier.clip(RoundedCornerShape(8.dp)).background(Color(0xFF2F80ED)).clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        style = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold),
        maxLines = 1, overflow = TextOverflow.Ellipsis
    )
}
