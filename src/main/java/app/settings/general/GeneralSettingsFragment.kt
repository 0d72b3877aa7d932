/*
 * Shows the general settings panel and wires its items to view-model data and to listener objects.
 * onViewCreated binds the layout, keeps the binding in a field, then observes the description, the
 * haptic feedback state and a combined options flow, each under the view lifecycle, and pushes
 * their values into the binding. It also highlights the setting whose id came in the arguments,
 * and repeats that whenever the wallpaper item expands or collapses or the parent screen reports
 * no open item. onDestroyView clears the binding, so updateHighlight may only run while the view
 * exists.
 */
package app.settings.general

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.SettingsPanelBinding
import app.callbacks.MergeRunnable
import app.callbacks.MultiActionRunnable
import app.callbacks.UiActionRunnable
import app.compat.MediaHelpers
import app.compat.observeIn
import com.evbetro.uicomponents.view.SettingItemExpandable
import com.daldatia.R
import com.daldatia.ui.main.settings.SettingsViewModel
import com.daldatia.ui.main.widgets.wallpaperchooser.WallpaperChooserView

class GeneralSettingsFragment :
    Fragment(R.layout.settings_panel) {
    /**
     * Set in onCreate from the arguments; stays null only when the fragment has no arguments
     * bundle, and a bundle without the key yields 0.
     */
    var highlightedSettingId: Int? = null
    var isPending: Boolean = false

    val generalViewModel: GeneralSettingsViewModel by viewModels()

    // Shared with the parent settings screen
    private val settingsViewModel: SettingsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    var isFirstUpdate: Boolean = true

    /**
     * Built once per fragment instance and reassigned to the new binding each time the view is
     * recreated.
     */
    private val item5ActionListener = Item5Action(this, 0)
    private val item4ActionListener = Item4Action(this, 0)
    private val itemActionListener = MergeRunnable(this, 1)
    private val item6ActionListener = Item6Action(this)
    private val item3ActionListener = MultiActionRunnable(this, 1)
    private val item1ActionListener = Item1Action(this, 0)
    private val item2ActionListener = Item2Action(this, 0)
    private val switchActionListener = SwitchAction(this, 0)
    private val switch1ActionListener = UiActionRunnable(this, 1)


    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        highlightedSettingId = arguments?.getInt("highlightedSettingId")
    }

    var binding: SettingsPanelBinding? = null // Nullify on destroy

    override fun onDestroyView() {
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in the field so updateHighlight can reach the root after onViewCreated returns.
        val binding = SettingsPanelBinding.bind(view).apply {
            this@GeneralSettingsFragment.binding = this
        }
        val binding1 = binding

        generalViewModel.run {
            val callback = SettingsCallbackLambda(0, binding1, this@GeneralSettingsFragment)
            description.observe(viewLifecycleOwner, callback)
        }


        generalViewModel.run {
            hapticFeedback.observe(viewLifecycleOwner, SwitchStateLambda(this@GeneralSettingsFragment, binding1))
            generalViewModel.combinedFlow.observeIn(viewLifecycleOwner) {
                binding1.bindOptions(it)
            }
        }


        with(binding) {

            switchPreferenceHapticFeedback.action = item5ActionListener
            customizeActions.action = item4ActionListener
            switchPreferenceHapticFeedback6.action = itemActionListener
            customizeEffects.action = item6ActionListener
            editActionClickArea.action = item3ActionListener
            editActionScroll.action = item1ActionListener
            editActionLongClick.action = item2ActionListener
            customizeBehaviour.action = switchActionListener
            customizeQuickActionsEffects.action = switch1ActionListener

            val wallpaperChooserView = WallpaperChooserView(requireContext())
            settingComplexLayoutWallpaper.setView(wallpaperChooserView)

            // The first highlight passes true; every later call from updateHighlight passes false.
            MediaHelpers.highlightChildView(this@GeneralSettingsFragment, root, highlightedSettingId, true)




            settingComplexLayoutWallpaper.setOnExpansionChangeListener(object : SettingItemExpandable.OnExpansionChangeListener {
                override fun onExpansionChanged() {
                    this@GeneralSettingsFragment.updateHighlight()
                }
            })
            // A null value means no item is open in the parent screen, which triggers a fresh
            // highlight.
            settingsViewModel.currentOpenItem.observeIn(viewLifecycleOwner) {
                if (it == null) this@GeneralSettingsFragment.updateHighlight()
            }

        }




    }

    /**
     * The non-null assertion throws if this runs before onViewCreated or after onDestroyView.
     */
    fun updateHighlight() = MediaHelpers.highlightChildView(this, binding!!.root, highlightedSettingId, false)

}
