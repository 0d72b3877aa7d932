/*
 * Stores the picked unit through selectUnit, then calls advanceStep, in that order, exactly as
 * OnConverterSelected does.
 */
package app.converter

import com.daldatia.feature.root.cards.converter.viewmodel.ConverterViewModel
import units.ConverterUnit

class OnUnitSelected(
    private val viewModel: ConverterViewModel,
    private val converterId: Long
) : (ConverterUnit) -> Unit {
    override fun invoke(it: ConverterUnit) {
        viewModel.selectUnit(converterId, it)
        viewModel.advanceStep(converterId)
    }
}
