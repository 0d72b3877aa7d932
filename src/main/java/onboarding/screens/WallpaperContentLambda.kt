/*
 * Builds a composable lambda that renders WallpaperCarousel for a given scroll state and coroutine
 * scope. Its selection handler is built from exactly the state and scope passed at call time.
 */
package onboarding.screens

import app.onboarding.coroutines.OnBoardingState
import app.onboarding.coroutines.OnboardingScrollState
import app.wallpaper.WallpaperItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.onboarding.routes.Route

/**
 * The handler is created inside the lambda body, so each composition of the lambda creates a fresh
 * one.
 */
fun WallpaperContentLambda(
    viewModel: OnBoardingState,
    onAppSelected: (WallpaperItem) -> Unit,
    onIconPack: (Route) -> Unit,
    wallpaperState: MutableState<WallpaperItem?>,
): @Composable (OnboardingScrollState, CoroutineScope) -> Unit =
    { state: OnboardingScrollState, scope: CoroutineScope ->
        WallpaperCarousel(
            viewModel,
            WallpaperSelectHandler(
                viewModel,
                scope,
                onAppSelected,
                onIconPack,
                wallpaperState,
                state,
            ),
        )
    }
