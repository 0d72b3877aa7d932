package app.prisaza

import app.widget.WidgetEntry
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel

class SelectCategoryRef(val viewModel: PinnedWidgetViewModel) :
    Function1<WidgetEntry, Unit> {
    /**
     * Stores the entry's key as selectedCategoryKey. Every other field of widgetsState is kept.
     */
    override fun invoke(category: WidgetEntry) {
        val value = category.key
        val stateFlow2 = viewModel.widgetsState
        // retry until the state is replaced without a concurrent update in between
        do {
            val canonical = stateFlow2.value
        } while (!stateFlow2.compareAndSet(canonical, canonical.copy(selectedCategoryKey = value)))
    }
}
