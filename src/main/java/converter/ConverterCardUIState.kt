/*
 * Holds one converter card's immutable UI state; the defaults give an expanded card on the
 * conversion chooser, with input "0" and empty output.
 */
package converter

import app.widget.model2.ConverterEntity

data class ConverterCardUIState(
    val isExpandedState: Boolean = true,
    val isInputRowSelected: Boolean = false,
    val converterEntity: ConverterEntity = ConverterEntity(),
    val inputValue: String = "0",
    val outputValue: String = "",
    val cardState: ChooserType = ChooserType.CONVERSION_CHOOSER
)
