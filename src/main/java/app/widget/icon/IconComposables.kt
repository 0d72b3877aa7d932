/*
 * Draws a tinted Material icon from an IconSource, building the painter from either a Drawable or
 * a resource id. The caller's text becomes the content description, and the tint defaults to
 * SecondsDefaults.seconds.current.
 */
package app.widget.icon

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.timing.SecondsDefaults
import drawable.DrawableToImageVector

@Composable
fun showIcon(
    icons: IconSource,
    text: String,
    modifier: Modifier,
    color: Color = SecondsDefaults.seconds.current,
) {
    // No else branch is needed because IconSource is sealed, so a new subclass must get a branch
    // here. The converted drawable's result is passed on as the Icon's painter.
    val iconPainter = when (icons) {
        is IconSource.DrawableIcon -> {
            DrawableToImageVector(drawable = icons.drawable)
        }
        is IconSource.ResourceIcon -> {
            painterResource(icons.resId)
        }
    }

    Icon(
        painter = iconPainter,
        contentDescription = text,
        modifier = modifier,
        tint = color
    )
}
