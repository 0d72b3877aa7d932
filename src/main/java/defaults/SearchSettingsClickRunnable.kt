/*
 * Runs a deferred click action chosen by an integer kind: 0 asks the search settings fragment's
 * view model to offer a search engine choice, and any other value sets the tile settings view's
 * alignment to centre. Because target and binding are untyped, each branch casts them, and a kind
 * paired with the wrong objects throws ClassCastException when run() executes.
 */
package defaults

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.binding.LinearSettingBinding
import app.binding.TileSettingsBinding
import app.compat.MediaHelpers
import app.settings.hiddenapps.TileSettingsView
import com.evbetro.common.data.settings.HorizontalAlignment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import settings.tiles.tasks.setTilesHorizontalAlignment

/**
 * Runnable that performs one of several click actions, selected by [kind].
 */
class SearchSettingsClickRunnable(
    private val target: Any,
    private val binding: ViewBinding,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as SearchSettingsFragment
                val settingBinding = binding as LinearSettingBinding
                // This only launches a background read of the current engine, which later sends
                // ShowSearchEngineDialog through the view model's event channel.
                fragment.viewModel.onChooseSearchEngineClicked()
                val root: LinearLayout = settingBinding.root
                MediaHelpers.updateSettingsView(fragment, root, fragment.settingsStyle, false)
            }
            else -> {
                val fragment = target as TileSettingsView
                val tileBinding = binding as TileSettingsBinding
                val alignment = HorizontalAlignment.CENTER
                val viewModel = fragment.viewModel
                // The alignment is stored in a coroutine, but the buttons below update at once, so
                // the UI shows the choice before the store completes.
                viewModel.viewModelScope.launch {
                    setTilesHorizontalAlignment(viewModel, alignment)
                }
                TileSettingsView.updateAlignmentButtons(tileBinding, alignment)
            }
        }
    }
}
