// Compose calls whose JVM names hold '-' (value-class parameters), renamed with @JvmName so the minified Java adapters can call them.
@file:JvmName("ComposeCalls")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@JvmName("sized")
fun sized(m: Modifier, size: Dp): Modifier = m.size(size)

@JvmName("widthOf")
fun widthOf(m: Modifier, width: Dp): Modifier = m.width(width)

@JvmName("heightOf")
fun heightOf(m: Modifier, height: Dp): Modifier = m.height(height)

@JvmName("paddingAll")
fun paddingAll(m: Modifier, all: Dp): Modifier = m.padding(all)

@JvmName("paddingSides")
fun paddingSides(m: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = m.padding(start, top, end, bottom)

fun clickableOf(m: Modifier, enabled: Boolean, label: String?, onClick: () -> Any?): Modifier =
    m.clickable(enabled, label, null) { onClick() }

@JvmName("withAlpha")
fun withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

@JvmName("spacedBy")
fun spacedBy(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)

@JvmName("solid")
fun solid(color: Color): Brush = SolidColor(color)

@JvmName("unspecifiedUnit")
fun unspecifiedUnit(): TextUnit = TextUnit.Unspecified

/** ImageVector.Builder with the material icon defaults (24 x 24). */
fun vectorBuilder(name: String): ImageVector.Builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)

fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush?) {
    builder.addPath(nodes, fill = fill)
}

@JvmName("Text")
@Composable
fun Text(
    text: String, modifier: Modifier, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, letterSpacing: TextUnit,
    lineHeight: TextUnit, overflow: TextOverflow, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?
) {
    // Only the given fields go into the style; no theme text style or content colour is merged in,
    // unlike Material's Text, which falls back to the content colour when the colour is
    // unspecified.
    BasicText(
        text, modifier,
        TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing, lineHeight = lineHeight),
        onTextLayout, overflow, softWrap, maxLines, minLines
    )
}

/** Material's Icon drawn with foundation's Image: the vector tinted, its content description kept. */
@JvmName("Icon")
@Composable
fun Icon(icon: ImageVector, description: String?, modifier: Modifier, tint: Color) {
    Image(rememberVectorPainter(icon), description, modifier, colorFilter = if (tint == Color.Unspecified) null else ColorFilter.tint(tint))
}
