/*
 * Converts the pixel sizes held by InsetDimens into WindowInsets and passes them to content, both
 * as an argument and through the defaultInsets composition local. Each composition rebuilds the
 * values into a keyed candidate state, downState. A keyed effect copies that candidate into the
 * published insets state only after it has stayed unchanged for 500 ms.
 */
package inset.container

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Fallback for readers with no InsetContainer above them: all-zero insets, zero bar height and the
 * keyboard hidden.
 */
val defaultInsets = staticCompositionLocalOf<InsetState> {
    InsetState(
        insets = WindowInsets(0, 0, 0, 0),
        insetsWithIme = WindowInsets(0, 0, 0, 0),
        systemBarsHeight = 0.dp,
        isImeVisible = false
    )
}
@Composable
fun InsetContainer(content: @Composable (InsetState) -> Unit) {
    val density = LocalDensity.current
    val top = with(density) { InsetDimens.top.value.toDp() }
    val bottom = with(density) { InsetDimens.bottom.value.toDp() }
    val start = with(density) { InsetDimens.start.value.toDp() }
    val end = with(density) { InsetDimens.end.value.toDp() }
    val ime = with(density) { InsetDimens.imeHeight.value.toDp() }

    val isImeVisible = InsetDimens.imeHeight.value > 0

    // union keeps the larger value on each side, so top becomes max(top, start) and bottom becomes
    // max(bottom, end).
    val insetValues = WindowInsets(0.dp, top, 0.dp, bottom)
        .union(WindowInsets(top = start, bottom = end))
    Logger2.d("keyboard is visible $isImeVisible")
    val insetValuesWithIme = when (isImeVisible) {
        // Example: with bottom 48dp, end 24dp and ime 300dp, bottom becomes max(48, 24, 300) =
        // 300, and exclude then subtracts end to leave 276dp.
        true -> insetValues
            .union(WindowInsets(bottom = ime))
            .exclude(WindowInsets(bottom = end))
        false -> insetValues
    }

    // Created once from the first values; later changes reach it only through the delayed effect
    // below.
    val insets = remember {
        mutableStateOf(
            InsetState(
                insets = insetValues,
                insetsWithIme = insetValuesWithIme,
                systemBarsHeight = (end + start),
                isImeVisible = isImeVisible
            )
        )
    }
    val downState =
        remember(
            key1 = insetValues,
            key2 = isImeVisible,
            key3 = (InsetDimens.end.value + InsetDimens.start.value)
        ) {
            mutableStateOf(
                InsetState(
                    insets = insetValues,
                    insetsWithIme = insetValuesWithIme,
                    systemBarsHeight = (end + start),
                    isImeVisible = isImeVisible
                )
            )
        }

    // Publishes the latest insets only after they have been stable for a short while.
    LaunchedEffect(key1 = downState.value) {
        // A new downState.value restarts this effect and cancels the pending delay, so a burst of
        // changes publishes only the last one.
        delay(500)
        insets.value = downState.value
    }
    Logger2.i("Insets ${insets.value}")

    CompositionLocalProvider(value = defaultInsets provides insets.value) {
        content(insets.value)
    }
}
