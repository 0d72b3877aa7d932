package prisaza

import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel

/**
 * Hands a new width and height to the resize use case's repository.
 */
class SizeChangedCoroutine(
    private val viewModel: PinnedWidgetViewModel,
    private val width: Int,
    private val height: Int
) {
    suspend fun run() {
        viewModel.resizeWidgetUseCase.repository.shiftItem(width, height)
    }
}
