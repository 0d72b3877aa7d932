/*
 * Provides the blurred background, its crop rect and a theme tint to a subtree through composition
 * locals. BlurOverlay keeps the bitmap and rect in remembered state and registers a
 * BlurBitmapListener with the manager while it is in composition. It re-provides the locals
 * whenever the listener writes new values.
 */
package blur

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color
import app.theme2.ThemeMode
import app.timing.ScheduleDefaults
import com.evbetro.blurview.BlurViewManager

// -----------------------------------------------------------
// 1. CompositionLocals
// -----------------------------------------------------------

val bitmapLocal = staticCompositionLocalOf<Bitmap?> {
    // Used only when no BlurOverlay provides a value; it reads the manager at that moment, so it
    // does not follow later blurs.
    val manager = BlurViewManager.getInstance()
    if (manager.enabled) manager.blurredBitmap else null
}

val rectLocal = staticCompositionLocalOf<Rect> {
    BlurViewManager.getInstance().cropRect
}

// Defaults to the dark-mode tint
val sizeLocal = staticCompositionLocalOf<Color> { Color(0x4D595959) } // dark 30%

// -----------------------------------------------------------
// 2. BlurOverlay Composable
// -----------------------------------------------------------

@Composable
fun BlurOverlay(
    darkColor: Color = Color(0x4D595959), // 30% dark grey
    lightColor: Color = Color(0x4DFFFFFF), // 30% white
    sunColor: Color = Color(0xFFF2F2F2), // Opaque light grey
    focusColor: Color = Color(0xFF242424), // Opaque dark grey
    content: @Composable () -> Unit,
) {
    val backgroundBitmap = remember {
        val manager = BlurViewManager.getInstance()
        mutableStateOf<Bitmap?>(
            value = if (manager.enabled)
                manager.blurredBitmap else null,
            policy = structuralEqualityPolicy()
        )
    }

    val backgroundBitmapSize = remember {
        mutableStateOf(
            BlurViewManager.getInstance().cropRect,
            policy = structuralEqualityPolicy()
        )
    }

    // Tint for the current theme mode
    val currentColor = when (ScheduleDefaults.schedule.current) {
        // The when is an expression covering all four ThemeMode values, so adding a mode without a
        // branch stops compilation.
        ThemeMode.DARK -> darkColor
        ThemeMode.LIGHT -> lightColor
        ThemeMode.SUN ->  sunColor
        ThemeMode.FOCUS ->  focusColor
    }

    // Keyed on Unit, so it runs once per entry into composition. The bitmap is re-read here to
    // catch a blur that finished between remember and this effect, and onDispose removes the
    // listener so the manager stops writing into a departed overlay's state.
    DisposableEffect(Unit) {
        BlurViewManager.getInstance().let {
            backgroundBitmap.value = if (it.enabled) it.blurredBitmap else null
        }
        val listener = BlurBitmapListener(backgroundBitmapSize, backgroundBitmap)
        BlurViewManager.getInstance().listeners.add(listener)
        onDispose {
            BlurViewManager.getInstance().listeners.remove(listener)
        }
    }

    // The locals are static, so a new bitmap, rect or tint recomposes the whole content, not only
    // the places that read them.
    CompositionLocalProvider(
        bitmapLocal provides backgroundBitmap.value,
        rectLocal provides backgroundBitmapSize.value,
        sizeLocal provides currentColor
    ) {
        content()
    }
}
