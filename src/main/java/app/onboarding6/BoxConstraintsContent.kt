/*
 * Lays out the onboarding screen inside a box that measures its constraints. The box's maximum
 * width and height are reported through onSizeChanged whenever they change. The navigation host
 * renders the current route through RouteContent, passing stack helpers and a welcome-reset action
 * built for each route. A bottom bar driven by the same routeStack is laid out after the host.
 */
package app.onboarding6

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.wallpaper.WallpaperItem
import app.category.CategoryEntry
import app.category.AppListItem
import app.onboarding.coroutines.OnBoardingState
import app.onboarding.routes.Route
import app.onboarding.navigation.RouteStack
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel
import org.joda.time.DateTime
import quiz.stats.QuizUIState
import actions.RouteStackAction
import callbacks.RouteStackCallback
import app.shortcut.NavHostContent

@Composable
fun BoxConstraintsContent(
    onSizeChanged: (Dp, Dp) -> Unit,
    routeStack: RouteStack,
    onRouteSelected: (Route) -> Unit,
    settings: OnBoardingState,
    layoutState: QuizUIState,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onNext: () -> Unit,
    onFinish: () -> Unit,
    onScrollChanged: (Int, Int) -> Unit,
    onDrawerItemSelected: (AppListItem.Entry) -> Unit,
    onCustomDrawerAction: (CustomDrawerViewModel.DefaultDrawerItem, Boolean) -> Unit,
    onTimerToggled: (Boolean) -> Unit,
    onSwitchToggled: (Boolean) -> Unit,
    onPermissionResult: (WallpaperItem) -> Unit,
    onTileChanged: (CategoryEntry) -> Unit,
    onTimeChanged: (CategoryEntry, DateTime) -> Unit,
    onAddTile: () -> Unit,
    onRemoveTile: () -> Unit,
    onReorder: () -> Unit,
    onResetTiles: () -> Unit,
    onSaveRequest: suspend () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    BoxWithConstraints {
        val w = maxWidth
        val h = maxHeight

        // Keyed on both dimensions, so the effect restarts and reports again only when the width
        // or height changes, not on every recomposition.
        LaunchedEffect(w, h) { onSizeChanged(w, h) }

        NavHostContent(
            modifier = Modifier.fillMaxSize(),
            navController = routeStack,
            onBack = remember(onRouteSelected) {
                // The unchecked cast lets the Route-typed selector be passed as an (Any?) -> Unit.
                // Kind 0 makes ForwardingCallback cast each value to Route before forwarding, so
                // only Route values may reach it.
                @Suppress("UNCHECKED_CAST")
                ForwardingCallback(0, onRouteSelected as (Any?) -> Unit)
            },
        ) { currentRoute ->
            val stackCallback = RouteStackCallback(routeStack, 1)
            // Both stack helpers are built anew on each run of the content lambda, unlike
            // onRouteCallback, which is remembered.
            val stackAction = RouteStackAction(routeStack, 3)

            // Remembered against the three callbacks it captures, so the action is rebuilt only
            // when one of them changes identity.
            val onRouteCallback = remember(onRouteSelected, onBack, onSkip) {
                WelcomeResetAction(
                    onWelcome = onRouteSelected,
                    onReset = onBack,
                    onClose = onSkip
                )
            }

            RouteContent(
                currentRoute,
                settings,
                layoutState,
                stackCallback,
                stackAction,
                onRouteCallback,
                onNext,
                onFinish,
                onScrollChanged,
                onDrawerItemSelected,
                onCustomDrawerAction,
                onTimerToggled,
                onSwitchToggled,
                onPermissionResult,
                onTileChanged,
                onTimeChanged,
                onAddTile,
                onRemoveTile,
                onReorder,
                onResetTiles,
                onSaveRequest,
                onDismiss,
                onConfirm
            )
        }

        // Placed after the navigation host in the same box, so it is drawn on top of the host's
        // content.
        BottomNavigationBar(routeStack)
    }
}
