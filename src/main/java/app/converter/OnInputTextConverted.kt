/*
 * Handles an edit on the output side. Non-empty text becomes outputValue, is converted with
 * inverse = false, and the result is written to inputValue; empty text clears both values.
 */
package app.converter

import com.daldatia.feature.root.cards.converter.viewmodel.ConverterViewModel
import converter.ConverterCardUIState

class OnInputTextConverted(
    private val viewModel: ConverterViewModel,
    private val converterId: Long
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.isNotEmpty()) {
            val flow = viewModel.stateFlowFor(converterId)
            var oldState: ConverterCardUIState
            // Retries until compareAndSet succeeds against the value just read, so concurrent
            // changes to other fields are kept.
            do {
                oldState = flow.value
            } while (
                !flow.compareAndSet(
                    oldState,
                    oldState.copy(outputValue = it)
                )
            )

            // The entity and output value are read back from the flow, so conversion uses whatever
            // is there at this point, normally the text just written.
            val result = viewModel.convert(
                viewModel.stateFlowFor(converterId).value.converterEntity,
                viewModel.stateFlowFor(converterId).value.outputValue,
                inverse = false
            )
            // A second compare-and-set stores the result against the state as it is after convert
            // returns.
            val flow2 = viewModel.stateFlowFor(converterId)
            var oldState2: ConverterCardUIState
            do {
                oldState2 = flow2.value
            } while (
                !flow2.compareAndSet(
                    oldState2,
                    oldState2.copy(inputValue = result)
                )
            )
        } else {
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
