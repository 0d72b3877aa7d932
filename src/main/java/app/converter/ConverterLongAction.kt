/*
 * Wraps advanceStep for one converter id as a no-argument action, so each invocation advances that
 * converter once.
 */
package app.converter

import com.daldatia.feature.root.cards.converter.viewmodel.ConverterViewModel

class ConverterLongAction(
    private val viewModel: ConverterViewModel,
    private val converterId: Long
) : () -> Unit {
    override fun invoke() {
        viewModel.advanceStep(converterId)
    }
}
