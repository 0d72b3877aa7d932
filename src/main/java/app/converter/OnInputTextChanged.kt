/*
 * Writes text typed into a converter's input to its card state. Non-empty text is stored and the
 * result recomputed, while empty text clears both values.
 */
package app.converter

import com.daldatia.feature.root.cards.converter.viewmodel.ConverterViewModel
import converter.ConverterCardUIState

class OnInputTextChanged(
    private val viewModel: ConverterViewModel,
    private val converterId: Long
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.isNotEmpty()) {
            val flow = viewModel.stateFlowFor(converterId)
            var oldState: ConverterCardUIState
            // Rereads the current state and retries if another writer changed it between the read
            // and the write, so no concurrent update is lost.
            do {
                oldState = flow.value
            } while (
                !flow.compareAndSet(
                    oldState,
                    oldState.copy(inputValue = it)
                )
            )
            viewModel.updateResult(converterId)
        } else {
            // An empty string clears both values without calling updateResult.
            val flow = viewModel.stateFlowFor(converterId)
            var oldState: ConverterCardUIState
            do {
                oldState = flow.value
            } while (
                !flow.compareAndSet(
                    oldState,
                    oldState.copy(inputValue = "", outputValue = "")
                )
            )
        }
    }
}
