/*
 * Stores each ResizeEvent it receives as the current value of the view model's resizeEvents,
 * overwriting the previous event.
 */
package app.prisaza

import app.resize.ResizeEvent
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel

class PublishEventRef(val viewModel: PinnedWidgetViewModel) :
    Function1<ResizeEvent, Unit> {
    override fun invoke(event: ResizeEvent) {
        viewModel.resizeEvents.value = event
    }
}
