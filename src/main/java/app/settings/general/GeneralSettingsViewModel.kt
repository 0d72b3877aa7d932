/*
 * Gives the general settings screen the app settings repository and its preference states as
 * LiveData. Each LiveData uses distinctUntilChanged, so observers hear only about real value
 * changes. The view model also merges the icon manager's enabled-pack flow with icon store updates
 * into one flow of pairs, with the upstream work on the IO dispatcher.
 */
package app.settings.general

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow

class GeneralSettingsViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * The write coroutines in this package reach the preference DataStore through this property.
     */
    val repository = app.getAppComponent().appSettings
    val description = repository.descriptionState.asLiveData().distinctUntilChanged()

    private val iconManager = app.getAppComponent().iconManager
    /**
     * combine waits until both sources have emitted once. After that it emits a new pair holding
     * the latest value of each whenever either source emits.
     */
    val combinedFlow = combine(
        iconManager.enabledFlow,
        iconManager.iconStore.iconUpdates(),
        ::Pair,
    ).flowOn(Dispatchers.IO)

    val hapticFeedback = repository.hapticFeedbackState.asLiveData().distinctUntilChanged()
    val blurviews = repository.blurviewsState.asLiveData().distinctUntilChanged()
    val navbarHeight = repository.ignoreNavbarHeightState.asLiveData().distinctUntilChanged()
    val themeState = repository.themeState.asLiveData().distinctUntilChanged()
    val sunmodeState = repository.sunmodeState.asLiveData().distinctUntilChanged()

    init {
        Channel<Unit>(Channel.UNLIMITED).receiveAsFlow()

        repository.recentAppNamesState.asLiveData().distinctUntilChanged()
    }
}
