/*
 * Shows a settings screen of switches and setting items for tiles. onViewCreated binds the layout,
 * starts collecting view-model events, observes corner radius and background values, attaches
 * action runnables to each item, and sets the first switch from MediaHelpers.isEnabled. It
 * highlights the setting whose id came in the arguments and removes that highlight once the
 * parent's SettingsViewModel reports no selected id. The binding exists only from onViewCreated to
 * onDestroyView, so every binding!! access must fall inside that window.
 */
package com.daldatia.ui.main.settings.tiles

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.FragmentActionRunnable
import app.callbacks.KeyboardActionRunnable
import app.callbacks.ViewActionRunnable
import com.evbetro.common.data.databases.apps.AppComponentRepository
import com.evbetro.kotlintiles.categorizer.getCategorizedApps
import com.evbetro.kotlintiles.categorizer.setCategorizedApps
import com.daldatia.ui.main.settings.SettingsViewModel
import app.compat.MediaHelpers
import contract.RequestContract
import app.binding.LinearSettingsSwitchesBinding
import highlight.highlightChildView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.drawer.query.TilesRepository
import tasks.BaseTileFragment
import tasks.ExtraActionRunnable
import tasks.Item2ActionRunnable
import tasks.ItemActionRunnable
import tasks.NotificationProcessor
import tasks.SwitchClickRunnable
import tasks.TileResultCallback

class TileSettingsFragment : BaseTileFragment() {
    /**
     * Must be assigned before autoCategorize runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tilesRepository: TilesRepository
    private var isActive = true
    private var highlightedSettingId: Int? = null
    private val tileViewModel by viewModels<TileSettingsViewModel>()
    private var binding : LinearSettingsSwitchesBinding? = null
    /**
     * Scoped to the parent fragment so both share one SettingsViewModel; requireParentFragment
     * throws if this fragment has no parent.
     */
    private val settingsViewModel by viewModels<SettingsViewModel>(ownerProducer = { requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null only when there are no arguments; if arguments exist but lack the key, getInt
        // yields 0.
        highlightedSettingId = arguments?.getInt("highlightedSettingId")
    }
    override fun onDestroyView() {
        // Cleared before super so the view is not held after destruction; any binding!! use after
        // this throws.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the state on each resume; a null context leaves the switch off.
        binding!!.firstSwitch .setSwitchState(this@TileSettingsFragment.context?.let { tile: Context -> MediaHelpers.isEnabled(tile) } ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LinearSettingsSwitchesBinding.bind(view)
        // Starts event collection before the observers and actions below are attached.
        act(tileViewModel)
        tileViewModel.cornerRadiusLive.observe(this@TileSettingsFragment.viewLifecycleOwner, Observer<Number> { _number: Number -> binding!!.sisAutoFitContacts.setCornerRadius(_number.toFloat()) })
        tileViewModel.backgroundLive.observe(this@TileSettingsFragment.viewLifecycleOwner, Observer<Drawable> { _drawable: Drawable -> setDefaultBackgroundDrawable(binding!!.root, binding!!.sisAutoFitContacts, _drawable) })
        binding!!.settingItem1 .setAction(item1Action)
        binding!!.settingItem.setAction(itemAction)
        binding!!.settingItem2.setAction(item2Action)
        binding!!.sis1.setAction(sis1Action)
        binding!!.sis2.setAction(sis2Action)
        binding!!.firstSwitch.setClickAction(sisClickAction)
        binding!!.settingItem3.setAction(item3Action)
        binding!!.firstSwitch.setSwitchState(this@TileSettingsFragment.context?.let { tile: Context -> MediaHelpers.isEnabled(tile) } ?: false)

        // Local copy so the highlight call reads one stable value.
        val highlightedSettingId = highlightedSettingId
        this@TileSettingsFragment.highlightChildView(binding!!.root, highlightedSettingId, true)
        val currentSelectedId = settingsViewModel.currentSelectedId
        val lifecycleOwner = viewLifecycleOwner

        // Drop the highlight once the parent no longer has a selected setting
        lifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED and restarts on each return to
            // STARTED, so highlight removal waits until the view is visible.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                currentSelectedId.collectLatest {
                    if (it == null) {
                        clearHighlight()
                    }
                }
            }
        }
    }

    fun clearHighlight () {
        this@TileSettingsFragment.highlightChildView(binding!!.root, highlightedSettingId, false)
    }

    /**
     * Registered as a property initializer, which satisfies the rule that launchers be registered
     * before the fragment is created.
     */
    private val activityResultLauncher = registerForActivityResult(RequestContract(), TileResultCallback(this))
    private val sis1Action = ViewActionRunnable(this, 1)
    private val sis2Action = KeyboardActionRunnable(this,1)
    private val sisClickAction = SwitchClickRunnable(this,0)

    private val item1Action = FragmentActionRunnable(this, 1)
    private val item2Action = Item2ActionRunnable(this,0)
    private val itemAction = ItemActionRunnable(this,0)

    /**
     * Collection runs in the view lifecycle scope, so it is cancelled when the view is destroyed
     * and restarted on the next onViewCreated.
     */
    private fun act(viewModel: TileSettingsViewModel) {
        viewModel.events.also { events ->
            viewLifecycleOwner.lifecycleScope.launch { collectTileEvents(viewLifecycleOwner, events, this@TileSettingsFragment) }
        }
    }
    private val extraAction = ExtraActionRunnable(this,0)

    private var hasPendingState = false

    private val item3Action = NotificationProcessor(this,0)
    companion object

    // Categorizes all stored apps and writes the result to the tiles repository
    private suspend fun autoCategorize() {
        // requireContext throws if the fragment is detached when this runs.
        val repository = AppComponentRepository.getInstance(requireContext())
        val components = repository.getAllComponents()
        val packageNamesFromDb = components.map { it.packageName }
        // Category map is built from the same components whose package names go to
        // setCategorizedApps.
        val map = getCategorizedApps(requireContext(), components)

        // Passes a new ArrayList of the package names rather than the mapped list itself.
        setCategorizedApps(tilesRepository, map, ArrayList(packageNamesFromDb))
        // Refreshes the DAO after writing so readers pick up the new categories.
        tilesRepository.dao.refresh()
    }
}
