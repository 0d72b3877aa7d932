package talletia

import com.evbetro.kotlintiles.talletia.ui.talletia.TalleTiaViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only the view model, so each invocation sends exactly one event.
 */
final class SetUsageGoalClickedCoroutine(
    val viewModel: TalleTiaViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Sends a one-off event to the screen instead of changing state.
        viewModel.events.send(TalleTiaEvent.SetUsageGoalClicked)
    }
}
