package app.widgets.viewmodel

import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlinx.coroutines.delay

/**
 * Waits one second, then reports the added widget to dorneDexManager.
 */
class OnWidgetAddedCoroutine(private val viewModel: MainWidgetsViewModel) {
    suspend operator fun invoke() {
        delay(1000L)
        viewModel.dorneDexManager.onWidgetAdded()
    }
}
