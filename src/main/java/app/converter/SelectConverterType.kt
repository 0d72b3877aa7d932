/*
 * Switches one converter card to a chosen ConverterType. It looks up that type's units, writes a
 * new entity with input reset to "0" and the card ACTIVE, then requests a result and starts a
 * conversion coroutine.
 */
package app.converter

import androidx.lifecycle.viewModelScope
import com.daldatia.feature.root.cards.converter.viewmodel.ConverterViewModel
import converter.ChooserType
import converter.ConverterCardUIState
import app.widget.model.ConverterType
import app.widget.model2.ConverterEntity
import app.currency.CurrencyUnit
import kotlinx.coroutines.launch

class SelectConverterType(
    private val viewModel: ConverterViewModel,
    private val converterId: Long,
    private val converterType: ConverterType
) : () -> Unit {
    override fun invoke() {
        // Units come from the first converter of the matching type; with none, both fall back to
        // CurrencyUnit.UNKNOWN and the entity stores its nameShort.
        val converterUnit = viewModel.converters.converters.firstOrNull { it.type == converterType }?.inputUnit() ?: CurrencyUnit.UNKNOWN
        val outputUnit = viewModel.converters.converters.firstOrNull { it.type == converterType }?.outputUnit() ?: CurrencyUnit.UNKNOWN
        val converterEntity = ConverterEntity(
            id = converterId,
            type = converterType,
            inputUnit = converterUnit.nameShort,
            outputUnit = outputUnit.nameShort
        )
        val flow = viewModel.stateFlowFor(converterId)
        var oldState: ConverterCardUIState
        do {
            oldState = flow.value
        } while (
            !flow.compareAndSet(
                oldState,
                oldState.copy(
                    converterEntity = converterEntity,
                    inputValue = "0",
                    outputValue = "",
                    cardState = ChooserType.ACTIVE
                )
            )
        )
        // State is written first, so updateResult and ConvertCoroutine run with the new entity
        // already in the flow. viewModelScope ties the coroutine to the view model, not the
        // composition.
        viewModel.updateResult(converterId)
        viewModel.viewModelScope.launch {
            ConvertCoroutine(viewModel, converterEntity)
        }
    }
}
