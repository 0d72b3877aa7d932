/*
 * Compose screens for onboarding: a header with a title and an action button, and a wallpaper
 * step. WallpaperSubmitContainer keeps the last submitted wallpaper in remembered state and hands
 * it to the overlay, while WallpaperCarousel feeds picks back through its callback. Inside the
 * carousel, the pager writes the current page into pageState, which WallpaperPickAction reads only
 * when the submit button is clicked. A fixed frame box measures itself into boxSize, and that size
 * drives GradientBrushProvider for the frame's border.
 */
package onboarding.screens

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.onboarding.routes.Route
import app.onboarding.coroutines.OnBoardingState
import app.ui.buttons.TextFieldContent
import app.ui.layout.GradientBrushProviderContainer
import app.ui.pager.WallpaperPager
import app.ui.textfield.HeaderText
import app.wallpaper.WallpaperItem
import com.zipoapps.premiumhelper.util.l_2
import onboarding.R

// ============================================================================
// HEADER
// ============================================================================

/**
 * Onboarding header with a title, a subtitle and a button.
 */
@Composable
fun OnboardingHeader(
    onIconPackClick: OnIconPackClickAction,
    onSheetHideAndSelect: SheetHideAndSelectLambda,
) {
    // Items are stacked with 36dp between the title block and the button.
    Column(
        modifier = l_2.e(Modifier.fillMaxWidth().padding(start = 32.dp, end = 32.dp, bottom = 32.dp)),
        verticalArrangement = Arrangement.spacedBy(36.dp),
    ) {
        HeaderText(
            text = stringResource(R.string.onboarding_header_title),
            subtitle = stringResource(R.string.onboarding_header_subtitle),
        )
        // The sheet lambda goes in as hasFocus and the icon-pack action as the click handler.
        TextFieldContent(
            hint = stringResource(R.string.onboarding_button_title),
            text = stringResource(R.string.onboarding_button_subtitle),
            hasFocus = onSheetHideAndSelect,
            onClick = onIconPackClick,
        )
    }
}

// ============================================================================
// WALLPAPER CAROUSEL
// ============================================================================

/**
 * Wallpaper screen: holds the submitted wallpaper and hosts the carousel.
 */
@Composable
fun WallpaperSubmitContainer(
    navigate: (Route) -> Unit,
    model: OnBoardingState,
    onWallpaperSubmitted: (WallpaperItem?) -> Unit,
) {
    // Remembered across recompositions and null until the first submit; the overlay reads the same
    // state object.
    val submittedWallpaper: MutableState<WallpaperItem?> = remember { mutableStateOf(null) }
    GradientBrushProviderContainer(
        overlay = { WallpaperSubmitOverlay(onWallpaperSubmitted, navigate, submittedWallpaper) },
        content = {
            WallpaperCarousel(model) { wallpaper ->
                submittedWallpaper.value = wallpaper
                // The state is written first, so the overlay already sees the new wallpaper when
                // the outer callback runs.
                onWallpaperSubmitted(wallpaper)
            }
        },
    )
}

/**
 * Wallpaper carousel with pager, a gradient-bordered frame and a submit button.
 */
@Composable
fun WallpaperCarousel(
    model: OnBoardingState,
    onSubmit: (WallpaperItem?) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.toFloat()
    val screenWidth = configuration.screenWidthDp.toFloat()
    // Sizes are in dp: an 800dp-tall screen gives a 320dp-high carousel page and a width of about
    // 147.5dp.
    val carouselHeight = screenHeight * 0.4f
    val carouselWidth = carouselHeight * 0.4610951f
    // Starts at 0 and changes only when the pager reports a page change; the submit action reads
    // it.
    val pageState = remember { mutableStateOf(0) }
    val items = model.wallpapers
    // Recomputed when the list or the current wallpaper changes; indexOf yields -1 if the current
    // wallpaper is not in the list.
    val initialPage = remember(items, model.currentWallpaper) {
        derivedStateOf { items.indexOf(model.currentWallpaper) }
    }
    // Measured size of the frame, used to stretch the border gradient over it
    val boxSize = remember { mutableStateOf(Size(0.0f, 0.0f)) }
    // Keyed on the measured size, so a new brush is built whenever the frame reports a different
    // size.
    val borderBrush = remember(boxSize.value) { derivedStateOf(GradientBrushProvider(boxSize)) }
    Column(modifier = l_2.j(Modifier.fillMaxSize())) {
        HeaderText(
            modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 48.dp, end = 32.dp),
            text = stringResource(R.string.onboarding_wallpaper_title),
            subtitle = stringResource(R.string.onboarding_wallpaper_subtitle),
        )
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            val size = items.size
            val pageValue = initialPage.value
            // The side padding centres one page: with a 400dp-wide screen and a 147.5dp page, each
            // side gets about 126dp.
            WallpaperPager(
                size,
                pageValue,
                { pageState.value = it },
                false,
                Modifier.semantics(mergeDescendants = false) { contentDescription = "carousel" },
                PaddingValues(horizontal = ((screenWidth - carouselWidth) / 2).dp),
                false,
                Arrangement.spacedBy(40.dp),
                null,
                false,
            ) { page ->
                WallpaperPreview(model, page, carouselHeight, carouselWidth)
            }
            // This frame is drawn over the centred page at the same size; it reports its pixel
            // size into boxSize, which rebuilds the border brush.
            Box(
                modifier = Modifier
                    .height(carouselHeight.dp)
                    .width(carouselWidth.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .border(4.dp, borderBrush.value, RoundedCornerShape(20.dp))
                    .onGloballyPositioned { boxSize.value = it.size.toSize() },
            )
        }
        // Clicking reads pageState at that moment; an index outside the list hands null to
        // onSubmit.
        TextFieldContent(
            modifier = l_2.e(Modifier.fillMaxWidth()).padding(start = 32.dp, end = 32.dp, bottom = 40.dp),
            text = stringResource(R.string.onboarding_submit),
            onClick = WallpaperPickAction(model, onSubmit, pageState),
        )
    }
}
