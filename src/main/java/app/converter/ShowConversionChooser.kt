/*
 * Opens the conversion chooser on one converter card by setting cardState to CONVERSION_CHOOSER.
 * The compare-and-set is retried until it succeeds, so other fields written concurrently are kept.
 */
package app.converter

import com.daldatia.feature.root.cards.converter.viewmodel.ConverterViewModel
import converter.ChooserType
import converter.ConverterCardUIState

internal class ShowConversionChooser(
    private val viewModel: ConverterViewModel,
    private val converterId: Long
) : () -> Unit {
    override fun invoke() {
        val flow = viewModel.stateFlowFor(converterId)
        var old: ConverterCardUIState
        do {
            old = flow.value
        } while (!flow.compareAndSet(
                old,
                old.copy(cardState = ChooserType.CONVERSION_CHOOSER)
            )
        )
    }
}
