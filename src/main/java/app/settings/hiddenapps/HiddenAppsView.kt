/*
 * Shows a list of app components as setting buttons, each of which flips that component's hidden
 * flag when pressed. Once a lifecycle owner is passed to initObservers, it collects the view
 * model's component list while the owner is started. ViewListFlow turns each emitted list into
 * buttons through bindAppButton, and the newest list replaces the container's children.
 */
package app.settings.hiddenapps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evbetro.uicomponents.old.customviews.ThemeableImageView
import com.daldatia.R
import com.daldatia.ui.main.settings.item.SettingItemButton
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel
import components.AppComponentEntity
import app.binding.LinearTextBinding
import di.getAppComponent
import app.icon.IconManager
import icons.loadIconDrawable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import launcher.toAppEntry
import ui.LifecycleInitializable

class HiddenAppsView @JvmOverloads constructor(val viewModel: TileSettingsViewModel, context: Context) : ConstraintLayout(context, null, 0), LifecycleInitializable {

    /**
     * Inflated with this view as root; later steps fill its container and toggle its textView.
     */
    val binding = LinearTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Suspends while iconManager.runOnIo resolves the icon, then sets the drawable twice: through
     * setIcon and, if an R.id.icon child exists, as a themed drawable that uses the adaptive-icon
     * flag.
     */
    private suspend fun bindAppButton(iconManager: IconManager, comp: AppComponentEntity, context: Context, viewModel: TileSettingsViewModel): SettingItemButton {
        val button = SettingItemButton(context)
        val entry = comp.toAppEntry()
        val icon = iconManager.runOnIo(entry)
        val drawable = icon.loadIconDrawable(context)

        val isAdaptiveIcon = icon.isAdaptiveIcon
        button.setIcon(drawable)
        button.findViewById<ThemeableImageView>(R.id.icon)?.setThemedDrawable(drawable, isAdaptiveIcon)
        button.setSettingText(comp.label)
        button.actionLabel = button.context.getString(R.string.hide_app_settings_un_hide)
        button.isActionEnabled = true
        button.binding.button.apply {
            setText(R.string.hide_app_settings_un_hide)
            setFilled(true)
        }
        // Uses the comp captured at bind time, so a component bound with hidden = true is sent as
        // a copy with hidden = false.
        button.setAction {
            viewModel.updateComponent(comp.copy(hidden = !comp.hidden))
        }

        return button
    }

    // Turns each emitted list of hidden components into a list of bound setting buttons.
    private class ViewListFlow(private val source: Flow<List<AppComponentEntity>>, private val view: HiddenAppsView, private val iconManager: IconManager): Flow<List<View>> {
        /**
         * Each collect call wraps the downstream in a fresh collector, so every collector gets its
         * own mapping of the source.
         */
        override suspend fun collect(collector: FlowCollector<List<View>>) {
            source.collect(
                ViewListCollector(collector, view, iconManager)
            )
        }

        private class ViewListCollector(
            private val downstream: FlowCollector<List<View>>,
            private val view: HiddenAppsView,
            private val iconManager: IconManager
        ): FlowCollector<List<AppComponentEntity>> {
            /**
             * Builds the buttons one after another, so a list of n components loads n icons before
             * the single emit.
             */
            override suspend fun emit(value: List<AppComponentEntity>) {
                val viewList = value.map { comp ->
                    view.bindAppButton(iconManager, comp, view.context, view.viewModel)
                }
                downstream.emit(viewList)
            }
        }

    }

    override fun initObservers(owner: LifecycleOwner) {
        val iconManager = context.getAppComponent().iconManager
        val flow = ViewListFlow(viewModel.allComponents, this, iconManager)
        // repeatOnLifecycle stops collecting when the owner drops below STARTED and restarts it on
        // return, and collectLatest cancels a half-built list when a newer one arrives.
        owner.lifecycleScope.launch {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collectLatest { viewList ->
                    binding.container.removeAllViews()
                    viewList.forEach { item ->
                        binding.container.addView(item)
                    }
                    // The text view shows only when the list is empty, for example when zero
                    // components are emitted.
                    if(viewList.isEmpty()) binding.textView.visibility = View.VISIBLE else binding.textView.visibility = View.GONE
                }
            }
        }
    }

    companion object

}
