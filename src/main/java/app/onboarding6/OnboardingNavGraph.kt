/*
 * Builds the Compose UI for the onboarding flow. OnboardingNavHost keeps one RouteStackUpdater
 * seeded with the start route, reruns startRouteEffect to keep it in step with the state's current
 * route, and draws BoxConstraintsContent inside a full-screen crimson Chart, forwarding every
 * callback it received. BottomNavigationBar takes such an updater, collects its route flow and
 * turns the current route into page-indicator values. mapOnboardingRoute picks one screen
 * composable per Route and hands that screen only the state and callbacks it takes.
 */
package app.onboarding6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compat.Chart
import app.insets.InsetsActivity
import app.ui.async.PageIndicator
import app.talletia.ui.QuizChartScreen
import app.wallpaper.WallpaperItem
import app.theme2.ColorPalette
import app.onboarding.routes.Route
import app.onboarding6.RouteStackUpdater
import app.onboarding.coroutines.OnBoardingState
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel
import com.zipoapps.premiumhelper.util.l_2
import goals.AppSelection
import goals.UsageGoal
import org.joda.time.DateTime
import quiz.stats.QuizUIState
import onboarding.screens.AppSelectionScreen
import onboarding.screens.CategoryDrawerPanel
import onboarding.screens.IconPackScreen
import onboarding.screens.OnboardingScreen
import onboarding.screens.TimePickerPanel
import onboarding.screens.TalleTiaScreen
import onboarding.screens.WallpaperSubmitContainer
import onboarding.screens.WallpapersScreen
import onboarding.screens.WelcomeScreen

@Composable
fun OnboardingNavHost(
    startDestination: Route,
    state: OnBoardingState,
    quizState: QuizUIState,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onSizeChanged: (w: Int, h: Int) -> Unit,
    onRouteSelected: (r: Route) -> Unit,
    onNext: () -> Unit,
    onFinish: () -> Unit,
    onScrollChanged: (Int, Int) -> Unit,
    onDrawerItemSelected: (Int) -> Unit,
    onCustomDrawerAction: (Int,Boolean) -> Unit,
    onTimerToggled: (Boolean) -> Unit,
    onSwitchToggled: (Boolean) -> Unit,
    onPermissionResult: (Boolean) -> Unit,
    onTileChanged: (WallpaperItem) -> Unit,
    onTimeChanged: (r: Route, t: Int) -> Unit,
    onAddTile: () -> Unit,
    onRemoveTile: () -> Unit,
    onReorder: () -> Unit,
    onResetTiles: () -> Unit,
    onUpdateChartUIState: suspend () -> Unit,
    onSaveRequest: () -> Unit,
    onQuizBackPressed: () -> Unit
)
{
    // remember has no keys, so the updater is built once when the host enters composition. A later
    // change to startDestination does not rebuild it; only the LaunchedEffect below reacts to that
    // change.
    val navController = remember {
        RouteStackUpdater(startDestination)
    }

    // Restarts whenever the start destination or the state's current route changes
    LaunchedEffect(startDestination,state.currentRoute) {
        // The effect receives the same remembered updater instance, so every restart works on one
        // shared route stack rather than a fresh one.
        startRouteEffect(navController,startDestination,state)
    }

    Chart(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Crimson)
    )
    {
        // Arguments are passed by position, so their order must match BoxConstraintsContent's
        // parameter list. Many callbacks share the type () -> Unit, so swapping two of them would
        // still compile but would wire the wrong action.
        BoxConstraintsContent(
            state,
            quizState,
            navController,
            onBack,
            onSkip,
            onSizeChanged,
            onRouteSelected,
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
            onUpdateChartUIState,
            onSaveRequest,
            onQuizBackPressed
        )
    }

}

@Composable
fun BottomNavigationBar(
    navController: RouteStackUpdater,
)
{
    val context = LocalContext.current

    // Outside an InsetsActivity the nav bar counts as enabled
    val enableNavBar = remember {
        (context as? InsetsActivity)?.isNavBarEnabled(true) ?: true
    }

    // collectAsState subscribes to the updater's route flow, and each emission recomposes this bar
    // with the new entry.
    val backstackEntryState = navController.route.collectAsState()

    // The entry can be null, which is why the route is read with a safe call in the lines below.
    val backstackEntry = backstackEntryState.value


    // The current route, possibly null, is mapped by Route to the page number that the indicator
    // highlights.
    val selectedItem = Route.indexOf(backstackEntry?.route)

    val returnToPrompt = Route.isRouteSelected(backstackEntry?.route)

    // Only Route values with a non-null index count as pages. Routes without an index still
    // navigate but add nothing to totalPages.
    val pages = Route.values().count{ it.index != null}

    // Both branches pass the same page values and padding. They differ only in that the enabled
    // branch wraps the modifier with l_2.j before the padding is applied.
    if (enableNavBar) {
        PageIndicator(
            l_2.j(Modifier.fillMaxWidth())
                .padding(
                    top = 16.dp
                ),
            selectedPage = selectedItem ,
            isReturnPrompt = returnToPrompt,
            totalPages = pages
        )
    } else {
        PageIndicator(
            Modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp
                ),
            selectedPage = selectedItem ,
            isReturnPrompt = returnToPrompt,
            totalPages = pages
        )
    }



}

/**
 * Emits at most one screen for the given route. Each branch uses only the callbacks its screen
 * takes, so most parameters go unused on any one call.
 */
@Composable
fun mapOnboardingRoute(
    routes: Route,
    state: OnBoardingState,
    quizState : QuizUIState,
    onNavigate: (Route) -> Unit,
    onNavigateBack: () -> Unit,
    onBoardingCompleted: () -> Unit,
    onDefaultLauncherRequest : () -> Unit,
    onBatteryLevelNeeded: () -> Unit,
    onEstimatedTimeSelected : (Int,Int) -> Unit,
    onToggleAppSelected : (AppSelection.Item) -> Unit,
    onCategoryDrawerToggle : (CustomDrawerViewModel.Category,Boolean) -> Unit,
    onCategoriesSubmitted : (Boolean) -> Unit,
    onIconPackSelected : (Boolean) -> Unit,
    onWallpaperSubmitted : (WallpaperItem) -> Unit,
    onToggleTimePicker : (UsageGoal) -> Unit,
    onUsageGoalSet : (UsageGoal,DateTime) -> Unit,
    onTalleTiaSubmitted : () -> Unit,
    onAppUsagePermissionClicked : () -> Unit,
    onDisplayOverPermissionClicked : () -> Unit,
    onNotificationPermissionClicked : () ->  Unit,
    onUpdateChartUIState: suspend () -> Unit,
    onQuizAppUsagePermissionClicked : () -> Unit,
    onQuizBackPressed : () -> Unit
){
    // Any Route value not listed here falls through to the else branch and emits nothing.
    when (routes) {
        Route.Welcome -> {

            WelcomeScreen (
                onNavigate
            )
        }
        Route.QuizTimer -> {

            TimePickerPanel(
                quizState,
                onNavigate,
                onEstimatedTimeSelected
            )
        }
        Route.QuizChart -> {

            // The suspend onUpdateChartUIState is handed to the screen as is, so it must be called
            // from a coroutine inside that screen.
            QuizChartScreen (
                quizState,
                onNavigate,
                onNavigateBack,
                onUpdateChartUIState,
                onQuizAppUsagePermissionClicked,
                onQuizBackPressed
            )

        }
        Route.TalleTiaSelection -> {

            // The selection screen takes the navigation callback first and the state second, while
            // TalleTiaScreen below takes them in the opposite order.
            AppSelectionScreen (
                onNavigate,
                state,
                onToggleAppSelected
            )

        }
        Route.TalleTiaTimers -> {

            TalleTiaScreen (
                state,
                onNavigate,
                onNavigateBack,
                onToggleTimePicker,
                onUsageGoalSet,
                onTalleTiaSubmitted,
                onAppUsagePermissionClicked,
                onDisplayOverPermissionClicked,
                onNotificationPermissionClicked
            )

        }
        Route.Wallpapers -> {


            // Route.Wallpapers shows WallpaperSubmitContainer, which reports a chosen
            // WallpaperItem through onWallpaperSubmitted.
            WallpaperSubmitContainer(
                onNavigate,
                state,
                onWallpaperSubmitted
            )

        }

        Route.LittleBreak -> {

            // Route.LittleBreak shows WallpapersScreen, which is given only the forward and back
            // navigation callbacks.
            WallpapersScreen (
                onNavigate,
                onNavigateBack
            )
        }

        Route.IconPack -> {
            IconPackScreen (
                onNavigate,
                state,
                onIconPackSelected
            )
        }

        Route.Categories -> {

            CategoryDrawerPanel (
                onNavigate,
                state,
                onCategoryDrawerToggle,
                onCategoriesSubmitted
            )
        }

            Route.NewHome -> {

                // This branch uses named arguments, so the caller's callback names map onto the
                // screen's own parameter names, for example onBoardingCompleted becomes
                // onCompleteBoarding.
                OnboardingScreen (
                    uiState = state,
                    onBatteryLevelNeeded = onBatteryLevelNeeded,
                    onCompleteBoarding = onBoardingCompleted,
                    onDefaultLauncherRequest = onDefaultLauncherRequest
                )

            }

        else -> Unit
    }

}
