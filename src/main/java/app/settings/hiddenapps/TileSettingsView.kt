/*
 * Builds the tile alignment settings panel. It inflates the layout, collects five radio items into
 * bindings, and wires three vertical and two horizontal choices to the view model. Each tap stores
 * the choice and immediately updates the radios through the companion's apply functions, which
 * runnables in this package also call. observeAlignments must then be called with a lifecycle
 * owner so the radios follow the view model's live values.
 */
package app.settings.hiddenapps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.binding.TileSettingsBindings
import com.evbetro.common.data.settings.HorizontalAlignment
import com.evbetro.common.data.settings.VerticalAlignment
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.evbetro.uicomponents.view.SettingItemRadio
import com.daldatia.R
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel
import components.LifecycleInitializable
import kotlinx.coroutines.launch
import settings.tiles.tasks.TilesHorizontalAlignment

class TileSettingsView(
    val viewModel: TileSettingsViewModel,
    context: Context
) : ConstraintLayout(context, null, 0), LifecycleInitializable {
    /**
     * Assigned once at the end of init and read by observeAlignments, so observers registered
     * after construction see the finished bindings.
     */
    private val bindings: TileSettingsBindings

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.settings_search_alignment, this)
        // Views looked up without keeping the result are checked only so that a layout missing
        // them fails at construction.
        requireChildView<ThemeableTextView>(R.id.title)
        val firstRadioText = requireChildView<SettingItemRadio>(R.id.first_radio_text)
        val secondRadioText = requireChildView<SettingItemRadio>(R.id.second_radio_text)
        requireChildView<LinearLayout>(R.id.horizontal_alignments)
        requireChildView<ThemeableTextView>(R.id.horizontal_title)
        val firstSwitch = requireChildView<SettingItemRadio>(R.id.first_switch)
        val secondSwitch = requireChildView<SettingItemRadio>(R.id.second_switch)
        val thirdSwitch = requireChildView<SettingItemRadio>(R.id.third_switch)
        requireChildView<LinearLayout>(R.id.vertical_alignments)
        requireChildView<ThemeableTextView>(R.id.vertical_title)
        // thirdSwitch chooses TOP, secondSwitch CENTER and firstSwitch BOTTOM. For each value, the
        // radio lit by applyVerticalAlignment must be the same view, so keep this argument order
        // in step with those handlers.
        val tileLayoutBindings = TileSettingsBindings(
            this,
            firstRadioText,
            secondRadioText,
            firstSwitch,
            secondSwitch,
            thirdSwitch
        )
        val topVerticalAlignment = VerticalAlignment.TOP
        val bottomVerticalAlignment = VerticalAlignment.BOTTOM
        val centerVerticalAlignment = VerticalAlignment.CENTER
        thirdSwitch.setAction(Runnable {
            // Vertical choices call the view model setter directly, while horizontal ones launch a
            // coroutine task. Both update the radios without waiting for the stored value.
            this.viewModel.setTilesVerticalAlignment(topVerticalAlignment)
            applyVerticalAlignment(tileLayoutBindings, topVerticalAlignment)
        })
        secondSwitch.setAction(Runnable {
            this.viewModel.setTilesVerticalAlignment(centerVerticalAlignment)
            applyVerticalAlignment(tileLayoutBindings, centerVerticalAlignment)
        })
        firstSwitch.setAction(Runnable {
            this.viewModel.setTilesVerticalAlignment(bottomVerticalAlignment)
            applyVerticalAlignment(tileLayoutBindings, bottomVerticalAlignment)
        })
        val leftHorizontalAlignment = HorizontalAlignment.LEFT
        val centerHorizontalAlignment = HorizontalAlignment.CENTER
        // secondRadioText selects LEFT and firstRadioText selects CENTER; these are the only
        // horizontal choices wired here.
        secondRadioText.setAction(
            Runnable {
                viewModel.viewModelScope.launch {
                    TilesHorizontalAlignment(viewModel, leftHorizontalAlignment).invoke()
                }
                applyHorizontalAlignment(tileLayoutBindings, leftHorizontalAlignment)
            }
        )
        firstRadioText.setAction({
            viewModel.viewModelScope.launch {
                TilesHorizontalAlignment(
                    viewModel,
                    centerHorizontalAlignment
                ).invoke()
            }
            applyHorizontalAlignment(tileLayoutBindings, centerHorizontalAlignment)
        })
        bindings = tileLayoutBindings
    }

    private inline fun <reified T : View> requireChildView(id: Int) =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: ${context.resources.getResourceName(id)}")

    companion object {
        fun applyHorizontalAlignment(
            bindings: TileSettingsBindings,
            alignment: HorizontalAlignment
        ) {
            // Each radio is on only for its own value, so at most one is on; any value other than
            // LEFT or CENTER turns both off.
            bindings.secondRadio.setSwitchState(alignment == HorizontalAlignment.LEFT)
            bindings.firstRadio.setSwitchState(alignment == HorizontalAlignment.CENTER)
        }

        fun applyVerticalAlignment(
            bindings: TileSettingsBindings,
            alignment: VerticalAlignment
        ) {
            // For TOP, CENTER or BOTTOM exactly one radio is on; any other value clears all three.
            bindings.fifthRadio.setSwitchState(alignment == VerticalAlignment.TOP)
            bindings.fourthRadio.setSwitchState(alignment == VerticalAlignment.CENTER)
            bindings.thirdRadio.setSwitchState(alignment == VerticalAlignment.BOTTOM)
        }
    }

    override fun observeAlignments(owner: LifecycleOwner) {
        // spacingLive drives the vertical radios and paddingLive the horizontal ones. A null value
        // from either throws at the !!. The observers stop with the owner's lifecycle.
        viewModel.spacingLive.observe(owner) { alignment ->
            applyVerticalAlignment(bindings, alignment!!)
        }
        viewModel.paddingLive.observe(owner) { alignment ->
            applyHorizontalAlignment(bindings, alignment!!)
        }
    }
}
