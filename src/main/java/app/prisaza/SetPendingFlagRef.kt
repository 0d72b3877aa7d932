/*
 * Sets the view model's pending flag, which FlushPendingRef later reads and clears.
 */
package app.prisaza

import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel

class SetPendingFlagRef(val viewModel: PinnedWidgetViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.pendingFlag = true
    }
}
