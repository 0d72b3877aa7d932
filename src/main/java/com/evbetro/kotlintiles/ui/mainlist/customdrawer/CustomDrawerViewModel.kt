/*
 * Holds the drawer screen's state and one-off actions for observers, along with the repository and
 * manager it is built with. State starts as loading and is exposed read-only. Actions travel
 * through an unbounded channel that is read as a flow.
 */
package com.evbetro.kotlintiles.ui.mainlist.customdrawer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.drawer.query.TilesRepository
import app.daltezo.DorneDexManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow

class CustomDrawerViewModel(
    application: Application,
    val tilesRepository: TilesRepository,
    val dorneDexManager: DorneDexManager
) :
    AndroidViewModel(application) {

    sealed class DrawerState {
        object DrawerStateIdle : DrawerState()
        object DrawerStateLoading : DrawerState()
        object DrawerStateReady : DrawerState()
        object DrawerStateError : DrawerState()
    }

    /**
     * As a state flow it replays the latest value to each new collector and skips consecutive
     * equal values.
     */
    private val _state: MutableStateFlow<DrawerState> =
        MutableStateFlow(DrawerState.DrawerStateLoading)
    val state: SharedFlow<DrawerState> = _state.asSharedFlow()
    /**
     * Unlimited capacity means sends never suspend; receiveAsFlow delivers each action to only one
     * collector.
     */
    val channel = Channel<DrawerAction>(Channel.UNLIMITED)
    val events: Flow<DrawerAction> = channel.receiveAsFlow()

    sealed class DrawerAction {
        object DrawerActionNone : DrawerAction()
    }

    /**
     * Equality and hashing compare both label and icon.
     */
    data class DefaultDrawer(val label: String, val icon: Int)
}
