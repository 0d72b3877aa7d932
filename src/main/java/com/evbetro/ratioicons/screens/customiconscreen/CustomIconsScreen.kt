/*
 * Renders a screen for choosing an app's icon: a looping carousel that previews the app's icon
 * from different icon packs, followed by a list of icon packs and a confirm button.
 * CustomIconsScreen collects uiState from CustomIconsViewModel, hands it the app info on entry,
 * and reacts to state changes with effects that call back to the host or scroll the carousel. The
 * pager has Int.MAX_VALUE pages and starts in the middle, and each page number is reduced modulo
 * previewApps.size to pick an entry, so the carousel wraps in both directions. Every page change,
 * from a swipe or an arrow tap, is passed back to the view model through onSwiped.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import android.content.ComponentName
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.evbetro.ratioicons.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.zipoapps.premiumhelper.util.l_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * Draws one carousel cell at a fixed width of 85dp. The icon is drawn above and the pack label
 * below it, in black content color. With no drawable, a bundled icon-pack resource is shown
 * instead, and with no iconPack the label is empty.
 */
@Composable
fun CustomIconPreview(
    modifier: Modifier,
    previewAppEntity: PreviewAppViewEntity,
    titleModifier: Modifier,
) {
    CompositionLocalProvider(LocalContentColor provides Color.Black) {
        Column(
            modifier = modifier.width(85.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            IconComposables.showIcon(previewAppEntity.drawable ?: IconSource.ResourceIcon(R.drawable.settings_icon_tiles_iconpacks), previewAppEntity.iconPack?.label ?: "", modifier = Modifier.size(38.dp))
            // Pushes the label 66dp below the icon.
            Spacer(modifier = Modifier.height(66.dp))
            AppTheme.LabelText(
                text = previewAppEntity.iconPack?.label ?: "",
                color = LocalTextStyle.current.color,
                modifier = titleModifier,
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CustomIconsScreen(
    packageName: String,
    appName: String,
    componentName: ComponentName?,
    userHandle: Int,
    viewModel: CustomIconsViewModel,
    onIconPackClicked: (packageName: String, label: String) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {},
) {
    val uiState by viewModel.uiState.collectAsState()
    // Starting at Int.MAX_VALUE / 2 (1073741823) leaves room to scroll far in either direction
    // before reaching an end of the pager.
    val pagerState = rememberPagerState(initialPage = Int.MAX_VALUE / 2)
    val coroutineScope = rememberCoroutineScope()

    // Keyed only on packageName and appName, so a change to componentName or userHandle alone does
    // not send the app info again.
    LaunchedEffect(packageName, appName) {
        viewModel.onAppInfoFetched(packageName, appName, componentName, userHandle)
    }

    // The callback fires only when clickedIconPack changes to a non-null value, so an unchanged
    // value is not reported twice.
    LaunchedEffect(uiState.clickedIconPack) {
        uiState.clickedIconPack?.let {
            onIconPackClicked(it.packageName, it.label)
        }
    }

    // After a 500ms pause, scrolls forward to the nearest page whose index is the last preview
    // app. With 5 apps and currentPage 1073741823, the remainder is 3, pages is 2 and the target
    // is 1073741824, which gives index 4. If the current index is already the last one, pages is 1
    // and the target equals currentPage.
    LaunchedEffect(uiState.selectedCustomIconPosition, uiState.selectedCustomIcon) {
        delay(500)
        if (uiState.selectedCustomIconPosition != null) {
            //how many pages need to scroll to
            val pages =
                uiState.previewApps.size - pagerState.currentPage.rem(uiState.previewApps.size)
            val finalTarget = pagerState.currentPage + pages + -1
            pagerState.animateScrollToPage(finalTarget)
        }
    }

    // Scrolls to the previously selected icon of the app
    LaunchedEffect(uiState.initialPosition) {
        // The target lands on the page whose index equals initialPosition, always ahead of the
        // current page. With 5 apps, currentPage 1073741823 (index 3) and initialPosition 1, pages
        // is 2 and the target is 1073741826, whose index is 1.
        if (uiState.initialPosition != null) {
            val pages =
                uiState.previewApps.size - pagerState.currentPage.rem(uiState.previewApps.size)
            val finalTarget =
                pages + (pagerState.currentPage + (uiState.initialPosition ?: 0))
            pagerState.animateScrollToPage(finalTarget)
            IconPack2Log.log("Initial position1: $finalTarget")
        }
    }

    uiState.isDismissRequired.let {
        // Keyed on the boolean, so onDismiss is called each time isDismissRequired turns true.
        LaunchedEffect(uiState.isDismissRequired) {
            if (uiState.isDismissRequired) {
                onDismiss()
            }
        }
    }

    // Reports the raw page number, not reduced modulo the number of preview apps.
    LaunchedEffect(pagerState.currentPage) {
        viewModel.onSwiped(pagerState.currentPage)
    }

    Column(
        modifier = l_2.e(Modifier.fillMaxWidth())
            .padding(start = 32.dp, end = 32.dp, bottom = 33.dp)
    ) {
        AppTheme.TitleText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 36.dp),
            text = stringResource(R.string.icons_title),
        )
        AppTheme.Text(
            text = stringResource(R.string.icons_suggested_title),
            color = AppTheme.colors.primary
        )
        // A fixed 197dp area that holds the two arrows, the preview background and the carousel.
        ConstraintLayout(
            modifier = Modifier
                .height(197.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 36.dp)
        ) {
            val (leftArrow, rightArrow, previewBackground, pager) = createRefs()

            // The 48dp clip and clickable come before the padding, so the whole 48dp box responds
            // to a tap while the chevron is drawn inside the padded area. Indication is null, so a
            // tap shows no ripple.
            IconComposables.showIcon(
                IconSource.ResourceIcon(R.drawable.icon_chevron),
                "Left",
                Modifier
                    .offset(x = (-16).dp)
                    .size(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Moves one page back. Because the pager is effectively endless, this
                        // wraps past the first preview app to the last.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                        }
                    }
                    .padding(horizontal = 16.dp, vertical = 20.5.dp)
                    .rotate(270f)
                    .constrainAs(leftArrow) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                Color.White
            )
            // A mirror of the left arrow, turned 90 degrees instead of 270 and anchored to the
            // parent's end.
            IconComposables.showIcon(
                IconSource.ResourceIcon(R.drawable.icon_chevron),
                "Right",
                Modifier
                    .offset(x = (-16).dp)
                    .size(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                    .padding(horizontal = 16.dp, vertical = 20.5.dp)
                    .rotate(90f)
                    .constrainAs(rightArrow) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                Color.White
            )
            // An empty box that draws the translucent 85x125dp card behind the centered preview.
            // The pager is positioned relative to its top.
            ConstraintLayout(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 20.dp)
                    .size(width = 85.dp, height = 125.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppTheme.colors.surface.copy(alpha = 0.3f))
                    .constrainAs(previewBackground) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
            ) {
            }
            // The pager is composed only when there are preview apps, since each page index is
            // taken with rem(previewApps.size), which cannot divide by zero.
            if (uiState.previewApps.isNotEmpty()) {
                HorizontalPagerWithOffsetTransition(
                    modifier = Modifier
                        .padding(
                            start = 36.dp,
                            top = 41.dp,
                            end = 36.dp
                        )
                        .constrainAs(pager) {
                            top.linkTo(previewBackground.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    previewApps = uiState.previewApps,
                    pagerState = pagerState
                )
            }
        }

        AppTheme.Text(
            text = stringResource(R.string.icon_choose_from_icon_packs),
            color = AppTheme.colors.primary
        )

        // User scrolling is turned off, so the icon pack rows are laid out as a plain stacked list
        // inside the column.
        LazyColumn(
            contentPadding = PaddingValues(top = 4.dp, bottom = 36.dp),
            userScrollEnabled = false,
        ) {
            items(uiState.iconPacks) { iconPack ->
                IconPackItem(
                    iconPack = iconPack,
                    viewModel = viewModel,
                )
            }
        }
        FadingConfirmButton(
            Modifier.fillMaxWidth(),
            stringResource(R.string.common_button_confirm),
            true
        ) {
            // The host hears about the result only through state changes, such as
            // isDismissRequired, that the view model sets after confirmation.
            viewModel.onConfirmClick()
        }

    }
}

/**
 * Shows previewApps in a wrapping carousel. The 64dp horizontal content padding leaves the
 * neighboring pages partly visible on each side.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HorizontalPagerWithOffsetTransition(
    modifier: Modifier = Modifier,
    previewApps: List<PreviewAppViewEntity>,
    pagerState: PagerState
) {
    HorizontalPager(
        count = Int.MAX_VALUE,
        modifier = modifier.fillMaxSize(),
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 64.dp) // Adds padding to show previous & next item
    ) { page ->
        val pageIndex = page.rem(previewApps.size)
        // The current page's index is compared with each page's index to decide which title gets
        // the current-page scale.
        val currentPageIndex = currentPage.rem(previewApps.size)
        CustomIconPreview(
            modifier = Modifier
                .graphicsLayer {
                    // Fades each page by its distance from the center. A centered page is fully
                    // opaque, a page half a page away has alpha 0.5, and a page one or more pages
                    // away is invisible.
                    alpha = 1f - calculateCurrentOffsetForPage(page).absoluteValue.coerceIn(0f, 1f)
                }
                .alpha(1f),
            previewAppEntity = previewApps[pageIndex],
            titleModifier = if (currentPageIndex == pageIndex) Modifier.scale(
                abs(1 - pagerState.currentPageOffset)
            ) else Modifier.scale(currentPageOffset)
        )
    }
}
