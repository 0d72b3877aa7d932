/*
 * Builds the onboarding screen's state by merging four upstream flows (installed apps, wallpapers,
 * drawer categories and the ratio icon pack flag) with a locally held state. The init block starts
 * three one-shot loads: the current wallpaper, the drawer items and the initial app selection.
 * bindToUIState folds each load's result into that local state. The merged result is computed on
 * the Default dispatcher and exposed as uiState.
 */
package com.evbetro.onboarding.presentation

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bindings.stateFlowFor
import serialization.converter.ResponseBodyConverter
import app.core.AppEnvironment
import app.core.AppStateHolder
import app.data.holder.RepositoryHolder
import app.data.holder.TagStateMap
import iconpack.RatioIconPackDeps
import iconpack.TagCreateHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.Logger
import permission.PermissionResult
import app.onboarding.coroutines.OnBoardingState
import app.onboarding.store.OnBoardingStore
import onboarding.usecase.DrawerCategoryBuilder
import onboarding.usecase.DrawerItemsLoader
import usecase.OnboardingDeps
import onboarding.usecase.OnboardingUseCases
import onboarding.usecase.SetDrawerCategories
import onboarding.usecase.SetTalleTia
import usecase.getDrawerCategories
import usecase.getInstalledApps
import usecase.ratioIconPackEnabled
import usecase.wallpapersEmitter
import app.wallpaper.WallpaperItem
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Parameters without val are read only by the uiState initializer and the init block, so they are
 * not kept as properties.
 */
class OnBoardingViewModel(
    permissionResult: PermissionResult,
    repositoryHolder: RepositoryHolder,
    onboardingDeps: OnboardingDeps,
    tagStateMap: TagStateMap,
    drawerItemsLoader: DrawerItemsLoader,
    ratioIconPackDeps: RatioIconPackDeps,
    private val appEnvironment: AppEnvironment,
    private val onboardingUseCases: OnboardingUseCases,
    private val permissionProvider: AppStateHolder,
    private val setTalleTia: SetTalleTia,
    private val responseBodyConverter: ResponseBodyConverter,
    private val setDrawerCategories: SetDrawerCategories,
    private val tagCreateHolder: TagCreateHolder,
    private val drawerCategoryBuilder: DrawerCategoryBuilder,
    private val onBoardingStore: OnBoardingStore
) : ViewModel() {

    // Logs exceptions thrown by the bindToUIState coroutines
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // This handler also catches exceptions from a reducer. viewModelScope uses a
        // SupervisorJob, so one failed load only ends its own coroutine. The other loads still
        // run, and the failed load's fields keep their previous values.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.logger.error(exception)
        }
    }

    /**
     * The arguments are positional, so their order must match the OnBoardingState constructor.
     * This value is also uiState's initial value.
     */
    private val mutableState = MutableStateFlow(
        OnBoardingState(
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            null,
            false,
            false,
            false,
            false,
            50,
            350f,
            800f,
            null,
            null,
            listOf(),
            false
        )
    )

    /**
     * combine emits only after all five flows have emitted at least once; until then, uiState
     * shows the initial mutableState value. allApps, wallpapers, drawers and
     * isRatioIconPackEnabled always come from the upstream flows, so writing them into
     * mutableState has no visible effect.
     */
    val uiState = combine(
        getInstalledApps(
            permissionResult
        ),
        wallpapersEmitter(
            repositoryHolder
        ),
        getDrawerCategories(2),
        ratioIconPackEnabled(
            ratioIconPackDeps
        ),
        mutableState
    ) { installedApps, wallpapers, drawers, isRatioIconPackEnabled, state ->
        state.copy(
            allApps = installedApps,
            wallpapers = wallpapers,
            drawers = drawers,
            isRatioIconPackEnabled = isRatioIconPackEnabled
        )
    }.flowOn(Dispatchers.Default)
        .stateFlowFor(this, mutableState.value)

    /**
     * The three loads run concurrently and can finish in any order. Each reducer writes only its
     * own fields, so the final state does not depend on which load finishes first.
     */
    init {

        //Load Current Wallpaper
        bindToUIState(
            block = {
                val wallpaperManager = (tagStateMap.store as AppEnvironment).appDependencies.wallpaperManager()
                val darkWallpaperUri = wallpaperManager.getPreferences()!!.getString("darkWallpaperURI", "")
                val sunWallpaperUri = wallpaperManager.getPreferences()!!.getString("sunWallpaperURI", "")
                if (!darkWallpaperUri.isNullOrEmpty() && !sunWallpaperUri.isNullOrEmpty()) {
                    // Both stored URIs must be non-empty. The dark URI becomes the full image and
                    // the sun URI becomes the thumbnail.
                    val imageUri = Uri.parse(darkWallpaperUri)
                    val thumbnailUri = Uri.parse(sunWallpaperUri)
                    WallpaperItem(
                        id = "current-item",
                        title = "Current Wallpaper",
                        thumbnailUri = thumbnailUri,
                        imageUri = imageUri,
                        isAppWallpaper = true
                    )
                } else {
                    // If either URI is missing, selectedWallpaper and initialWallpaper are both
                    // set to null.
                    null
                }
            },
            reducer = { state, wallpaper ->
                state.copy(selectedWallpaper = wallpaper, initialWallpaper = wallpaper)
            }
        )

        //Load Drawer Items
        bindToUIState(
            block = {
                drawerItemsLoader.loadItems()
            },
            reducer = { state, drawers ->
                state.copy(selectedDrawers = drawers.orEmpty(), initialDrawers = drawers.orEmpty())
            }
        )

        //Build the initial selected apps list
        bindToUIState(
            block = {
                drawerCategoryBuilder.buildCategories()
            },
            reducer = { state, list ->
                state.copy(selectedApps = list.orEmpty())
            }
        )


    }

    //Executes a block once, reduces the result into mutableState and handles exceptions
    fun <T> bindToUIState(block: suspend () -> T, reducer: (OnBoardingState, T) -> OnBoardingState) {
        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            // The block runs only once, outside the retry loop, so a failed compareAndSet never
            // repeats the load.
            val result = block()
            var isChanged: Boolean
            do {
                val currentState = mutableState.value
                val updatedSate = reducer(currentState, result)
                // If another load changed the state between the read and this call, compareAndSet
                // fails. The reducer is then reapplied to the newer state. For example, if the
                // drawer and app loads finish together, the loser retries on a state that already
                // holds the winner's fields, so neither update is lost. Because of these retries,
                // a reducer may run more than once and must only compute a new state.
                isChanged = mutableState.compareAndSet(currentState, updatedSate)
            } while (!isChanged)
        }
    }

}
