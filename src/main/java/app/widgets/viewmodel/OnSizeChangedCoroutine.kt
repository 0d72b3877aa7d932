package app.widgets.viewmodel

import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel

/**
 * Passes the new width and height to the widget repository's moveItem call.
 */
class OnSizeChangedCoroutine(private val viewModel: MainWidgetsViewModel, private val width: Int, private val height: Int) {
    suspend operator fun invoke() {
        viewModel.widgetRepository.moveItem(width, height)
    }
}
