/*
 * Opens the unit chooser for one converter and records whether the input row was the one selected.
 * cardState becomes UNIT_CHOOSER for both true and false, and other fields are kept through a
 * compare-and-set retry loop.
 */
package app.converter

import com.daldatia.feature.root.cards.converter.viewmodel.ConverterViewModel
import converter.ChooserType
import converter.ConverterCardUIState

class OnUnitChooserToggled(
    private val viewModel: ConverterViewModel,
    private val converterId: Long
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        val flow = viewModel.stateFlowFor(converterId)
        var oldState: ConverterCardUIState
        do {
            oldState = flow.value
        } while (
            !flow.compareAndSet(
                oldState,
                oldState.copy(
                    isInputRowSelected = b,
                    cardState = ChooserType.UNIT_CHOOSER
                )
            )
        )
    }
}
