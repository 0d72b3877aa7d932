/*
 * Keeps the tree list screen's local state (filter, query, expansion) in a MutableStateFlow and
 * merges it into uiState. It combines that state with the list, search, section and saved-tree
 * flows. A change to the state restarts the list and search queries through flatMapLatest. The
 * section and saved-tree flows are created once at construction. Events go out through an
 * unbounded channel read as a flow.
 */
package com.evbetro.tree.presentation.list.viewmodel

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.h_2
import com.google.android.play.core.appupdate.i_2
import com.google.android.play.core.appupdate.p_2
import domain.TreeListUseCase
import flowutils.stateInViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import notifications.NotificationHelper
import resources.ResourceProvider
import settings.AppSettings
import app.threadlist.TreeListViewState
import treequery.TreeActionsUseCase
import treequery.TreeSearchUseCase
import treequery.TreeSectionUseCase
import treequery.TreeSyncUseCase
import usecase.SavedTreesUseCase

class TreeListViewModel(
    private val treeListUseCase: TreeListUseCase,
    treeSectionUseCase: TreeSectionUseCase,
    private val updateManager: h_2,
    private val treeSyncUseCase: TreeSyncUseCase,
    private val appSettings: AppSettings,
    private val resourceProvider: ResourceProvider,
    private val updateInfoProvider: i_2,
    private val notificationHelper: NotificationHelper,
    private val analyticsTracker: AnalyticsTracker,
    private val updateStateListener: p_2,
    savedTreesUseCase: SavedTreesUseCase,
    private val treeActionsUseCase: TreeActionsUseCase,
    private val treeSearchUseCase: TreeSearchUseCase,
) : ViewModel() {

    private val state = MutableStateFlow(TreeListViewState())

    /**
     * With UNLIMITED capacity a send never suspends. receiveAsFlow hands each event to only one
     * collector, and events are not replayed.
     */
    private val eventChannel = Channel<Any>(Channel.UNLIMITED)
    val events: Flow<Any> = eventChannel.receiveAsFlow()

    /**
     * Both the list query and the search re-run on every state change, including a toggle of
     * isExpanded. flatMapLatest cancels the query still running for the previous state. For
     * example, typing "oak" restarts the search with that query and the current filter.
     */
    val uiState: StateFlow<TreeListViewState> = combine(
        state,
        state.flatMapLatest { treeListUseCase.getTrees(it.filter) },
        state.flatMapLatest { treeSearchUseCase.search(it.query, it.filter) },
        treeSectionUseCase.getSection(),
        savedTreesUseCase.getAll()
    ) { listState, trees, searchResults, sectionTrees, savedTrees ->
        listState.copy(
            // Search results replace the filtered list while a query is entered.
            trees = if (listState.query.isEmpty()) trees else searchResults,
            sectionTrees = sectionTrees,
            savedTrees = savedTrees
        )
    }.stateInViewModel(this, TreeListViewState())

    /**
     * update applies the copy atomically, so concurrent toggles are not lost.
     */
    fun toggleExpanded() {
        state.update { it.copy(isExpanded = !it.isExpanded) }
    }
}
