/*
 * Emits one Unit on eventFlow only if the pending flag was set, then clears the flag in every
 * case.
 */
package app.prisaza

import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel

class FlushPendingRef(val viewModel: PinnedWidgetViewModel) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.pendingFlag) {
            viewModel.eventFlow.tryEmit(Unit)
        }
        // The flag is cleared even when nothing was emitted, so the next call emits only if
        // SetPendingFlagRef sets the flag again first.
        viewModel.pendingFlag = false
    }
}
