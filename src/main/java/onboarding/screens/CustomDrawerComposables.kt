/*
 * Builds the category-selection onboarding screen. CategoriesScreen puts ErrorStateView in the
 * header slot of OnBoardingLayout and CustomDrawerScreen in its content slot. CustomDrawerScreen
 * stacks a title, the scrolling drawer list from CustomDrawerPanelContent and a bottom button.
 * That button is enabled only when the state has at least one selected drawer. Row toggles go
 * straight to onCategoryDrawerToggle, and every list and selection drawn here is read from
 * viewState.
 */
package onboarding.screens

import C.u_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import onboarding.screens.TabSelectionAction
import app.onboarding.coroutines.OnBoardingState
import app.ui.buttons.PlaceholderAction
import app.ui.effects.LazyListEffect
import app.ui.header.ScreenHeader
import app.ui.layout.OnBoardingLayout
import app.ui.theme.LocalListColor
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel
import com.zipoapps.premiumhelper.util.l_2
import e0.B_2

/**
 * The two slots submit different things: the header's clear action submits an empty list, and the
 * content's button submits the current selection. The header's retry sends
 * TabSelectionAction.Reset through onAction.
 */
@Composable
fun CategoriesScreen(
    onAction: (TabSelectionAction) -> Unit,
    viewState: OnBoardingState,
    onCategoryDrawerToggle: (CustomDrawerViewModel.DefaultDrawerItem, Boolean) -> Unit,
    onCategoriesSubmitted: (Collection<CustomDrawerViewModel.DefaultDrawerItem>) -> Unit
) = OnBoardingLayout(
    header = {
        ErrorStateView(
            onRetry = { onAction(TabSelectionAction.Reset) },
            clearSelection = { onCategoriesSubmitted(emptyList()) }
        )
    },
    content = {
        CustomDrawerScreen(viewState, onCategoryDrawerToggle) {
            // selectedDrawers is read when the button is pressed, from the viewState captured in
            // the latest composition, so the selection shown on screen is the one submitted.
            onCategoriesSubmitted(viewState.selectedDrawers)
        }
    }
)

/**
 * Its third callback, named onRetry, is only what the bottom button calls; CategoriesScreen wires
 * it to submit the selection.
 */
@Composable
fun CustomDrawerScreen(
    viewState: OnBoardingState,
    onCategoryDrawerToggle: (CustomDrawerViewModel.DefaultDrawerItem, Boolean) -> Unit,
    onRetry: () -> Unit
) {
    // rememberLazyListState keeps the scroll position across recompositions. The same state goes
    // to LazyListEffect and down to the drawer list.
    val lazyState = rememberLazyListState()
    // The haptic handle is read once here and passed down, so every drawer row uses the one from
    // this composition.
    val hapticFeedback = LocalHapticFeedback.current
    LazyListEffect(lazyState)

    Column(
        modifier = l_2.j(Modifier.fillMaxSize())
    ) {
        ScreenHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 48.dp, end = 32.dp),
            title = stringResource(2131887068),
            subtitle = stringResource(2131887067)
        )
        Box(
            modifier = u_2.a(Modifier.fillMaxWidth()),
            contentAlignment = Alignment.Center
        ) {
            // Any composable inside this block that reads LocalListColor gets B_2.c rather than
            // the value provided further out.
            CompositionLocalProvider(LocalListColor provides B_2.c) {
                CustomDrawerPanelContent(
                    lazyState = lazyState,
                    state = viewState,
                    hapticFeedback = hapticFeedback,
                    onSelected = onCategoryDrawerToggle
                )
            }
        }

        // With an empty selection, the button is given enabled = false; one selected drawer is
        // enough to enable it.
        val isEnabled = viewState.selectedDrawers.isNotEmpty()
        val text = stringResource(2131887072)
        // Keyed on onRetry, so the wrapper stays the same object across recompositions until a
        // different onRetry arrives.
        val clearSelection = remember(onRetry) { { onRetry() } }

        PlaceholderAction(
            text = text,
            enabled = isEnabled,
            onClick = clearSelection,
            modifier = l_2.e(Modifier.fillMaxWidth())
                .padding(start = 32.dp, end = 32.dp, bottom = 40.dp)
        )
    }
}

/**
 * Shows a title and subtitle above a two-action button: the primary click runs clearSelection and
 * the secondary click runs onRetry.
 */
@Composable
fun ErrorStateView(
    onRetry: () -> Unit,
    clearSelection: () -> Unit
) {
    // The 36 dp spacing separates the header text from the buttons, and the 32 dp bottom padding
    // keeps them away from the content slot below.
    Column(
        modifier = l_2.e(
            Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, bottom = 32.dp)
        ),
        verticalArrangement = Arrangement.spacedBy(36.dp)
    ) {
        ScreenHeader(
            title = stringResource(2131887070),
            subtitle = stringResource(2131887069)
        )
        PlaceholderAction(
            text = stringResource(2131887077),
            onClick = clearSelection,
            secondaryText = stringResource(2131887078),
            onSecondaryClick = onRetry
        )
    }
}
