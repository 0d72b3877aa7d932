/*
 * Suspending block that writes the captured enabled value to the view model's usage store; the
 * scope argument is unused.
 */
package talletia

import com.evbetro.kotlintiles.talletia.ui.talletia.TalleTiaViewModel
import kotlinx.coroutines.CoroutineScope

final class ReminderSwitchChangedCoroutine(
    val viewModel: TalleTiaViewModel,
    val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val usageStore = viewModel.usageStore
        usageStore.setReminderEnabled(enabled)
    }
}
