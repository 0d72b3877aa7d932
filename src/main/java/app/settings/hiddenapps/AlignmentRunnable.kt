/*
 * With flag 0 it selects left horizontal tile alignment. The view model task is launched as a
 * coroutine in the view model's scope, while the radio states change at once. Any other flag casts
 * the two arguments and forwards them to a static helper.
 */
package app.settings.hiddenapps

import androidx.lifecycle.viewModelScope
import app.binding.TileSettingsBindings
import com.evbetro.common.data.settings.HorizontalAlignment
import kotlinx.coroutines.launch
import settings.tiles.tasks.TilesHorizontalAlignment

// Runs one of several small actions, picked by flags
class AlignmentRunnable(private val flags: Int, private val obj: Any?, private val obj2: Any?) :
    Runnable {
    override
	fun run() {
        when (flags) {
            0 -> {
                val tileSettingsView = obj as TileSettingsView
                val bindings = obj2 as TileSettingsBindings
                val alignment = HorizontalAlignment.LEFT
                val viewModel = tileSettingsView.viewModel
                viewModel.viewModelScope.launch {
                    TilesHorizontalAlignment(viewModel, alignment).invoke()
                }
                // This runs as soon as launch returns, so the radios show LEFT before the
                // coroutine has necessarily stored it.
                TileSettingsView.applyHorizontalAlignment(bindings, alignment)
            }
            else -> com.applovin.exoplayer2.b.g.a.f(
                obj as com.applovin.exoplayer2.b.g.a, obj2 as Exception
            )
        }
    }
}
