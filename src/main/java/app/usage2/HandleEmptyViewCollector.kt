/*
 * After a 200 ms pause, switches the search screen to its empty state by hiding the loading
 * indicator and the alphabetical controls and showing the empty view.
 */
package app.usage2

import android.view.View
import app.ui.binding.SettingsSearchBinding
import kotlinx.coroutines.delay

class HandleEmptyViewCollector(
    private val binding: SettingsSearchBinding,
) {

    suspend fun handleEmptyView() {
        delay(200)
        binding.appsLoadPb.visibility = View.GONE
        binding.emptyStateView.visibility = View.VISIBLE
        binding.linearLayoutAlphabeticalSeparator.visibility = View.GONE
        binding.switchAlphabeticalOrder.visibility = View.GONE
    }
}
