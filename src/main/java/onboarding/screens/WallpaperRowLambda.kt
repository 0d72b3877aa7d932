/*
 * Returns a LazyItemScope item lambda that looks up viewModel.wallpapers by the given index. It
 * draws that wallpaper in a box of itemHeight by itemWidth, clipped to corners of 20 percent. The
 * index is used directly, so it must lie within the range of wallpapers.
 */
package onboarding.screens

import app.onboarding.coroutines.OnBoardingState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

// Item content of the looping wallpaper row
fun wallpaperRowLambda(
    viewModel: OnBoardingState,
    itemHeight: Dp,
    itemWidth: Dp,
): @Composable LazyItemScope.(Int) -> Unit =
    { index: Int ->
        val wallpaper = viewModel.wallpapers[index]
        Box(
            modifier =
            Modifier
                .height(itemHeight)
                .width(itemWidth)
                .clip(RoundedCornerShape(20)),
        ) {
            // The wallpaper's name serves as the content description for accessibility services.
            Image(
                painter = com.google.android.play.core.appupdate.d_2.e(wallpaper.imageRes),
                contentDescription = wallpaper.name,
            )
        }
    }
