/*
 * Holds small Compose pieces and a few non-UI helpers that share no state, except for the bitmap
 * cache kept in J_2's fields. PopupWithDirection chooses a top-left or top-right alignment and
 * hands it to PopupContent, which remembers a position provider keyed on alignment and anchor.
 * createShadowBitmap draws into a bitmap, canvas and draw scope that persist in J_2 between calls,
 * so every caller gets the same shared bitmap object. joinPathSegments runs each segment through
 * escapeName and joins the results with dots.
 */
package app.deleteflow

import C.A0_2
import F0.J_2
import L0.g_2
import Lk.W_2
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.x0_2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.formatting.LocalNumberFormatter
import app.rotation.RotationControl
import app.rotationstate.RotationState
import app.theme2.getLocalColors
import app.typography.LabelText
import kotlin.math.ceil
import uk.f_2
import wk.l_2
import y.k0_2

@Composable
fun EditButton(modifier: Modifier, onClick: () -> Unit) {
    // The box takes 17.5% of the parent's width and its full height. RoundedCornerShape(16) is a
    // percentage, so each corner is 16% of the shorter side. The clip comes before background and
    // clickable, so both the fill and the click indication follow the rounded shape.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth(0.175f)
            .clip(RoundedCornerShape(16))
            .background(getLocalColors().palette.buttonBackground)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(2131231316),
            contentDescription = "Edit",
            tint = getLocalColors().palette.content,
        )
    }
}


@Composable
fun PopupContent(anchor: J.r_2, alignment: J.p_2, content: @Composable () -> Unit) {
    // The provider is rebuilt only when alignment or anchor changes. clippingEnabled = false lets
    // the popup extend past the window bounds.
    val positionProvider = remember(alignment, anchor) { J.o_2(alignment, anchor) }
    Popup(
        popupPositionProvider = positionProvider,
        properties = PopupProperties(excludeFromSystemGesture = true, clippingEnabled = false),
        content = content,
    )
}

@Composable
fun PopupWithDirection(
    anchor: J.a0_2.a,
    mirrored: Boolean,
    layoutDirection: g_2,
    isRtl: Boolean,
    modifier: Modifier,
) {
    // When true the popup is anchored at its top-right corner.
    val end = if (mirrored) {
        (layoutDirection == g_2.Ltr && !isRtl) ||
            (layoutDirection == g_2.Rtl && isRtl)
    } else {
        (layoutDirection != g_2.Ltr || isRtl) &&
            (layoutDirection != g_2.Rtl || !isRtl)
    }
    // Without mirroring, Ltr with isRtl false gives TopLeft, and Rtl with isRtl false gives
    // TopRight. Mirroring swaps each result, so mirrored Ltr with isRtl false gives TopRight.
    val alignment = if (end) J.p_2.TopRight else J.p_2.TopLeft
    val viewConfiguration = LocalViewConfiguration.current
    PopupContent(anchor, alignment) {
        // The caller's view configuration is captured outside the popup and provided again inside
        // its content.
        CompositionLocalProvider(LocalViewConfiguration provides viewConfiguration) {
            Box(modifier = modifier) {}
        }
    }
}

@Composable
fun PaddedContainer(modifier: Modifier, content: J.c_2, mirrored: Boolean) {
    // The Spacer draws nothing itself; its size and everything else it does come from the modifier
    // chain.
    Spacer(
        modifier = androidx.compose.ui.c_2.a(
            modifier.size(J.I_2.a, J.I_2.b),
            x0_2.a_6,
            J.j_2(content, mirrored),
        ),
    )
}

@Composable
fun RotationDisplay(modifier: Modifier, degrees: Int, state: RotationState) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label reuses the Row's modifier plus bottom padding, so anything the caller set on
        // that modifier applies to both. For example, 90 becomes the formatter's text for 90
        // followed by "°".
        LabelText(
            modifier = modifier.padding(bottom = 4.dp),
            text = LocalNumberFormatter.current.format(degrees) + "°",
            color = getLocalColors().palette.content,
        )
        RotationControl(
            modifier = Modifier.padding(start = 6.dp).size(30.dp),
            state = state,
        )
    }
}

// Reuses the cached bitmap, canvas and draw scope while the bitmap is still large enough.
fun createShadowBitmap(density: CacheDrawScope, radius: Float): ImageBitmap {
    // Example: a radius of 10.2 rounds up to 11, giving a required size of 22 by 22.
    val iconSize = ceil(radius).toInt() * 2
    var bitmap = J_2.a
    var canvas = J_2.b
    var drawScope = J_2.c
    // A new Alpha8 bitmap and canvas are made when nothing is cached or the cached bitmap is too
    // small in either direction. A larger cached bitmap is kept, so the result can be bigger than
    // iconSize. Because the same object is returned each time, a later call redraws a bitmap that
    // an earlier caller may still hold.
    if (bitmap == null || canvas == null || iconSize > bitmap.width ||
        iconSize > bitmap.height
    ) {
        bitmap = ImageBitmap(iconSize, iconSize, ImageBitmapConfig.Alpha8)
        J_2.a = bitmap
        canvas = Canvas(bitmap)
        J_2.b = canvas
    }
    // The draw scope does not depend on size, so it is created once and kept even when the bitmap
    // is replaced.
    if (drawScope == null) {
        drawScope = CanvasDrawScope()
        J_2.c = drawScope
    }
    // Density and layout direction come from the CacheDrawScope. The drawing size is the whole
    // cached bitmap, not iconSize.
    drawScope.draw(
        density,
        density.layoutDirection,
        canvas,
        Size(bitmap.width.toFloat(), bitmap.height.toFloat()),
    ) {
        // The whole bitmap is filled first. A radius-sized square is then drawn at the origin, and
        // a circle of that radius centered at (radius, radius). Alpha8 stores only alpha.
        drawRect(color = Color.Black, size = size)
        drawRect(color = Color(0xFF000000), topLeft = Offset.Zero, size = Size(radius, radius))
        drawCircle(color = Color(0xFF000000), radius = radius, center = Offset(radius, radius))
    }
    return bitmap
}

fun createTypeSubstitution(from: Vj.e_2, to: Vj.e_2): W_2 {
    from.n().size
    to.n().size
    // Elements are paired by index: the i-th from.n() entry mapped through g() becomes the key for
    // the i-th to.n() entry mapped through m() and A0_2.d. zip stops at the shorter list, and
    // toMap keeps the last value for a repeated key.
    val typeConstructors = from.n().map { it.g() }
    val typeProjections = to.n().map { A0_2.d(it.m()) }
    return W_2(typeConstructors.zip(typeProjections).toMap(), false)
}

fun withScrollable(modifier: Modifier, state: ScrollState): Modifier =
    androidx.compose.ui.c_2.a(modifier, x0_2.a_6, k0_2(false, false, state, true, null))

/**
 * There is no remember here, so each call builds a new s0.i_2 around the calculation.
 */
fun <T> rememberDerived(calculation: () -> T): s0.i_2<T> = s0.i_2(calculation)

/**
 * Starts at scroll position 0. The Compose overload keeps the state across recompositions and
 * saves it through rememberSaveable.
 */
@Composable
fun rememberScrollState(): ScrollState = rememberScrollState(0)

// Wraps the name in backticks when it is a keyword or holds characters other than letters, digits and '_'.
fun escapeName(name: f_2): String {
    // When d is set, the text from b() is returned unchanged, and both checks below are skipped.
    if (name.d) {
        return name.b()
    }
    val identifier = name.b()
    // "foo_1" is returned bare, while "my-name" becomes "`my-name`". A name found in l_2.a is
    // wrapped even when all its characters are allowed. isLetterOrDigit accepts Unicode letters,
    // so non-ASCII names stay bare.
    if (identifier !in l_2.a &&
        identifier.none { !it.isLetterOrDigit() && it != '_' }
    ) {
        return identifier
    }
    return "`$identifier`"
}

fun joinPathSegments(list: List<f_2>): String {
    val target = StringBuilder()
    for (element in list) {
        // A dot is added only once something has been appended. So ["a", "b c"] gives "a.`b c`",
        // and an empty list gives an empty string.
        if (target.length > 0) {
            target.append(".")
        }
        target.append(escapeName(element))
    }
    return target.toString()
}
