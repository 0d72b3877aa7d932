package com.evbetro.kotlintiles.ui.mainlist

import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.spotlight.ActionMenuBuilder

class MainListFragment {

    private suspend fun observeTilesGravity(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<Any>,
        layoutManager: MainListLayoutManager,
    ) = lifecycleOwner.lifecycle
        .repeatOnLifecycle(Lifecycle.State.STARTED) {

            // collectLatest cancels a pending scroll when a newer gravity arrives.
            flow.collectLatest { scrollAfterDelay(it, layoutManager) }
        }

    private suspend fun observeSearchMode(
        lifecycleOwner: LifecycleOwner,
        flow: SharedFlow<AlignmentPosition>,
        layoutManager: MainListLayoutManager,
    ) = lifecycleOwner.lifecycle
        .repeatOnLifecycle(Lifecycle.State.STARTED) {

            flow.collectLatest { applySearchMode(it, layoutManager) }
        }

    private fun applySearchMode(
        tilesGravity: AlignmentPosition,
        layoutManager: MainListLayoutManager,
    ) {
        viewModel.horizontalAlignmentFlow = tilesGravity

        val centered = tilesGravity == AlignmentPosition.CENTER
        binding.tilesLayout.setCenterChildVertically(centered)

        val searchMode = tilesGravity == AlignmentPosition.SEARCH
        // SEARCH and BOTTOM both anchor the list to the bottom, but only SEARCH reverses the
        // layout and enables scrolling.
        val bottomHalf = searchMode || tilesGravity == AlignmentPosition.BOTTOM

        val recyclerViewLayoutParams = binding.recyclerView.layoutParams as FrameLayout.LayoutParams
        recyclerViewLayoutParams.gravity =
            if (bottomHalf) Gravity.BOTTOM else Gravity.NO_GRAVITY
        // Reassigning the params makes the view lay itself out again; changing the gravity field
        // alone does not.
        binding.recyclerView.layoutParams = recyclerViewLayoutParams
        layoutManager.reverseLayout = searchMode
        layoutManager.scrollEnabled = searchMode
    }

    private suspend fun observeDockEmpty(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<Boolean>,
    ) = lifecycleOwner.lifecycle
        .repeatOnLifecycle(Lifecycle.State.STARTED) {

            flow.collectLatest {
                if (it.not()) return@collectLatest

                val appDrawerShown = ActionMenuBuilder.attachedStateFlow.value

                // With the app drawer shown, the unlock job runs whatever is selected; otherwise
                // it needs a selected dock tile or list tile.
                if (!appDrawerShown) {
                    val noDockTiles = binding.dock.dockAdapter?.selectedItems?.isEmpty() ?: true

                    if (noDockTiles) {
                        val recyclerViewAdapter = binding.recyclerView.adapter as MainListRecyclerViewAdapter

                        // no dock tiles and no list tiles selected: leave the unlock state alone
                        if (recyclerViewAdapter.selectedTiles.isEmpty()) return@collectLatest
                    }
                }
                val model = viewModel
                // Launched in viewModelScope rather than the collector, so the job is not
                // cancelled when a newer value arrives or the lifecycle drops below STARTED.
                model.viewModelScope.launch { model.launchUnlockStateJob() }
            }
        }

    private suspend fun observeDragExit(
        lifecycleOwner: LifecycleOwner,
        flow: SharedFlow<Boolean>,
    ) = lifecycleOwner.lifecycle
        .repeatOnLifecycle(Lifecycle.State.STARTED) {

            flow.collectLatest {
                // Only false clears the drag state; true is ignored.
                if (it) return@collectLatest
                val model = viewModel
                Log.d("MainListFragmentViewMod", "onDragExit() called")
                model.draggedItems.value = emptyList()
                model.hoveredItems.value = emptyList()
                model.dragTarget.value = null
            }
        }
}
