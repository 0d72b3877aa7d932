package com.daldatia

import com.daldatia.ui.main.MainUiAction
import kotlinx.coroutines.flow.Flow
import m0.n

internal suspend fun collectUiEventFlow(
    flow: Flow<MainUiAction>,
    activity: MainActivity,
) {
    // Every action is passed to handleUiAction together with the same activity.
    flow.n { event -> handleUiAction(activity, event) }
}
