/*
 * Connects the onboarding navigation host to the activity's two view models. It collects the
 * onboarding state and the quiz state as Compose state, so any emission recomposes the host with
 * fresh values. Each event the host raises comes back through a lambda that calls a view model
 * method, calls the activity itself, or atomically updates a view model's MutableStateFlow. Data
 * therefore flows down from the view models into the screens, and user events flow back up through
 * these callbacks.
 */
package com.evbetro.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.onboarding6.OnboardingNavHost
import com.evbetro.onboarding.routes.Routes
import kotlinx.coroutines.flow.update

@Composable
internal fun OnBoardingScreenContent(
    activity: OnBoardingActivity,
    routes: Routes,
){
    // Read through a delegate, so this composable recomposes whenever the onboarding view model's
    // state flow emits.
    val state by activity.onBoardingViewModel.state.collectAsState()
    // The quiz state is collected straight from its mutable flow.
    val quizState by activity.quizViewModel.mutableState.collectAsState()
    // The given routes value becomes the start destination of the host.
    OnboardingNavHost(
        startDestinationRoute = routes,
        onBoardingState = state,
        quizUiState = quizState,
        onFinished = {
            activity.onBoardingCompleted()
        },
        openDefaultLauncherIntent = {
            activity.onDefaultLauncherRequest()
        },
        updateScreenDimen = { width, height ->

            val dimenW = width.value
            val dimenH = height.value
            activity.onBoardingViewModel.mutableState.update {
                // update reruns this lambda if another writer changed the value meanwhile, so only
                // width and height are replaced and fields written concurrently survive.
                it.copy(
                    screenWidth = dimenW,
                    screenHeight = dimenH
                )
            }
        },
        setBoolean = { key ->
            activity.onBoardingViewModel.saveRoute(key)
        },
        uiStateToDefault = {
            activity.quizViewModel.resetGuessDataOnCompletion()
        },
        setEstimatedTime = { hour, minute ->

            val estimatedTime = org.joda.time.DateTime(1, 1, 1, hour, minute) // Dummy date with the selected time
            activity.quizViewModel.setEstimatedTime(estimatedTime)

        },
        toggleAppSelection = { appInfo ->
            activity.onBoardingViewModel.onToggleAppSelected(appInfo)
        },
        refreshBatteryLevel = {
            activity.onBoardingViewModel.onBatteryLevelNeeded()
        },

        toggleDrawerSelection = { drawer, value ->
            activity.onBoardingViewModel.mutableState.update { state ->
                val newSelection = if (value) {
                    // A true value means the drawer is currently selected, so every entry with the
                    // same label is removed; matching is by label, not by object equality.
                    state.selectedDrawers.filterNot { it.label == drawer.label }
                } else {
                    // Otherwise the drawer is appended to the end, keeping earlier selections in
                    // their order.
                    state.selectedDrawers + drawer
                }
                // copy keeps every other field and installs a new list, so collectors see a
                // changed value.
                state.copy(selectedDrawers = newSelection)
            }
        },
        setCategoriesSubmitted = { selectedOptions ->
            activity.onBoardingViewModel.onCategoriesSubmitted(selectedOptions)
        },
        applyIconPack = { iconPack ->
            activity.onBoardingViewModel.onIconPackSelected(iconPack)
        },
        setWallpaperSubmitted = { wallpaper ->
            activity.onBoardingViewModel.onWallpaperSubmitted(wallpaper)
        },
        setTimePickerState = { goal ->
            activity.onBoardingViewModel.onToggleTimePicker(goal)
        },
        setUsageGoal = { it, value -> activity.onBoardingViewModel.onUsageGoalSet(it, value) },
        submitTalleTia = {
            activity.onBoardingViewModel.onTalleTiaSubmitted()
        },
        requestUsagePermissionsHard = {
            activity.onBoardingViewModel.onAppUsagePermissionClicked()
        },

        openPermissionSettings = {
            activity.onBoardingViewModel.onDisplayOverPermissionClicked()
        },

        openNotificationPermissions = {
            activity.onBoardingViewModel.onNotificationPermissionClicked()
        },
        refreshUsageHighlights = {
            activity.quizViewModel.updateChartUIState()
        },
        requestUsagePermissions = {
            activity.quizViewModel.onAppUsagePermissionClicked()
        },
        setUsagePermissionNotAsked = {
            activity.quizViewModel.mutableState.update {
                // Only the asked flag is reset to false; all other quiz state is kept.
                it.copy(
                    isUsagePermissionAsked = false
                )
            }
        },
    )
}
