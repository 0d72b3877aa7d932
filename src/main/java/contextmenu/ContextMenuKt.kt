/*
 * Draws the context menu overlay and its rows. ContextMenuContainer observes the shared holder. It
 * fades the menu in while entries are present and out when the state returns to null. It passes
 * the items, the measured size in pixels, the scale and a background colour chosen by theme to
 * AnimatedVisibilityContent. ContextMenuRow draws one entry as a rounded pill with an icon and a
 * title, coloured per theme.
 */
package contextmenu

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.ThemeMode
import app.ui.textfield.DefaultTextField

@Composable
fun ContextMenuContainer(
    scale: Float,
) {

    // Density is read here so the BoxWithConstraints limits can be converted to pixels below.
    val density = LocalDensity.current

    // Recomposes whenever show or a dismiss writes to the holder; a null value hides the menu.
    val items by ContextMenuHolder.visibility.collectAsState()

    val theme = ThemeMode.CompanionHolder.getSelectedTheme()
    // This is an android.graphics.Color int, not a Compose Color; because the when has no else
    // branch, adding a ThemeMode value fails to compile until a branch is added here.
    val background = when (theme) {
        ThemeMode.DARK -> Color.parseColor("#0B0B0B")
        ThemeMode.LIGHT -> Color.parseColor("#D9D9D9")
        ThemeMode.SUN -> Color.parseColor("#FFFFFF")
        ThemeMode.FOCUS -> Color.parseColor("#0B0B0B")
    }

    // Remembered so the same state object survives recomposition; it starts as null and is passed
    // down as bitmapState.
    val background2 = remember { mutableStateOf<Bitmap?>(null)}

    BoxWithConstraints {

        // Remembered with no keys, so the pixel size captured on first composition is kept even if
        // the constraints change later.
        val widthPx =  remember{ with(density) { maxWidth.roundToPx() } }
        val heightPx = remember{ with(density) { maxHeight.roundToPx() } }

        val enter = fadeIn(tween())
        val exit = fadeOut(tween())

        // During the exit fade, AnimatedVisibility keeps its content composed after items has
        // become null, so AnimatedVisibilityContent can receive null items.
        AnimatedVisibility(
            visible = items != null,
            modifier = Modifier.fillMaxWidth(1f),
            enter = enter,
            exit = exit
        ) {

            AnimatedVisibilityContent(
                density = density,
                items = items,
                scale = scale,
                widthPx = widthPx,
                heightPx = heightPx,
                wallpaper = background,
                bitmapState = background2
            )

        }

    }

}


@Composable
fun ContextMenuRow(
    title: String,
    iconRes: Int,
    onClick: () -> Unit
) {

    // Under SUN the row is inverted: a grey pill with white text; every other mode uses a white
    // pill with near-black text.
    val theme = ThemeMode.CompanionHolder.getSelectedTheme()
    val background = when (theme) {
        ThemeMode.DARK -> ComposeColor(0xFFFFFFFF)
        ThemeMode.LIGHT -> ComposeColor(0xFFFFFFFF)
        ThemeMode.SUN -> ComposeColor(0xFF636363)
        ThemeMode.FOCUS -> ComposeColor(0xFFFFFFFF)
    }

    val textColor = when (theme) {
        ThemeMode.DARK -> ComposeColor(0xFF0B0B0B)
        ThemeMode.LIGHT -> ComposeColor(0xFF0B0B0B)
        ThemeMode.SUN -> ComposeColor(0xFFFFFFFF)
        ThemeMode.FOCUS -> ComposeColor(0xFF0B0B0B)
    }

    // The background carries its own rounded shape because it is applied before the clip; the clip
    // below then limits the click ripple to the same 15dp corners.
    val bgModifier = Modifier
        .height(30.dp)
        .background(color = background, shape = RoundedCornerShape(15.dp))

    // remember is keyed on onClick, so a new callback builds a new dismiss wrapper instead of
    // reusing a stale one.
    Row(
        bgModifier
            .clip(RoundedCornerShape(15.dp))
            .padding(horizontal = 6.dp)
            // Clicking an entry closes the menu before running its action
            .clickable(onClick = remember(onClick) { ContextMenuDismissAction(onClick) }),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = title,
            modifier = Modifier.size(20.dp),
            tint = textColor
        )

        DefaultTextField(
            modifier = Modifier.padding(horizontal = 6.dp),
            text = title,
            color = textColor
        )

    }

}
