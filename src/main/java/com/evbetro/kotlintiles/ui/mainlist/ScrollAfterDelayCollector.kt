package com.evbetro.kotlintiles.ui.mainlist

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.delay
import app.launcher.SmoothScrollUtils

/**
 * Waits 100 ms, then compares the layout manager's position with the
 * target position; if it is not past the target, smooth-scrolls to the
 * target with speed `100.0f`.
 */
internal suspend fun ScrollAfterDelayCollector(
    manager: LinearLayoutManager,
    fragment: MainListFragment,
    scrollTarget: MainListFragmentViewModel.ScrollTarget,
) {
    // Cancelling the caller during this wait skips the scroll.
    delay(100L)

    // Equal positions still scroll; only a w1() past the target skips it.
    if (manager.w1() <= scrollTarget.position) {
        val binding = fragment.binding
        val context = binding.recyclerView.context
        SmoothScrollUtils.smoothScrollToPosition(manager, context, 100.0f, scrollTarget.position)
    }
}
