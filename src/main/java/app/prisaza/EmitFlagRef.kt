/*
 * Writes each Boolean it receives into the view model's refreshFlow, replacing whatever value was
 * there before.
 */
package app.prisaza

import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel

class EmitFlagRef(val viewModel: PinnedWidgetViewModel) : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        viewModel.refreshFlow.value = flag
    }
}
