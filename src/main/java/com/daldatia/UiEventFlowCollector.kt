/*
 * Passes each action to handleUiAction in order, and collection waits for each handler call to
 * finish before taking the next one.
 */
package com.daldatia

import com.daldatia.ui.main.MainUiAction
import kotlinx.coroutines.flow.Flow

internal suspend fun collectUiEventFlow(
    flow: Flow<MainUiAction>,
    activity: MainActivity,
) {
    flow.collect { event -> handleUiAction(activity, event) }
}
