/*
 * Hosts a collapsible settings screen where each section header toggles the visibility of its own
 * container, and each container is filled with a child settings fragment once the enter animation
 * finishes. Header taps, page requests collected from the view model and a page passed in the
 * arguments all go through toggleSettingsPage. That method hides the previously opened section,
 * flips the chosen one and then expands or collapses the app bar. The fields binding, lastPage and
 * appBarState are shared between the listeners set up in onViewCreated and the toggling methods.
 * The binding is valid only between onViewCreated and onDestroyView.
 */
package com.daldatia.ui.main.settings

import app.base.fragment.AboutSettingsFragment
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import settings.observers.ChooserFragment
import com.daldatia.MainActivity
import com.daldatia.R
import com.daldatia.ui.main.MainActivityViewModel
import com.daldatia.ui.main.settings.tiles.TileSettingsFragment
import com.google.android.material.appbar.AppBarLayout
import config.AppConfig
import app.binding.SettingsBinding
import app.settings.general.GeneralSettingsFragment
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.deferred.PermissionsSettingsFragment
import defaults.SearchSettingsFragment
import app.settings3.SecretTapTouchListener
import app.settings3.SettingsFragmentBase
import app.settings3.SettingsSection
import app.tasks2.TreeSettingsFragment
import util.restoreDefaults
import app.ui.hilt.DigitalWellbeingSettingsFragment
import kotlin.math.abs

class SettingsFragment : SettingsFragmentBase() {

    @Inject
    lateinit var appConfig: AppConfig

    override val TAG = "SettingsFragment"

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the binding!! calls below rely on
     * running while the view exists.
     */
    var binding: SettingsBinding? = null

    /**
     * Section read from the "page" argument in onCreate, and opened by resetPageAfterDelay once
     * the view is up.
     */
    var page: SettingsSection? = null
    /**
     * Section most recently passed to toggleSettingsPage, used to hide it when a different section
     * is toggled, and reset to null in onDestroyView.
     */
    var lastPage: SettingsSection? = null

    val viewModel: SettingsViewModel by viewModels()

    /**
     * Read from the arguments in onCreate and copied into every child fragment's arguments in
     * addChildFragments.
     */
    var highlightedSettingId: Int? = null

    val initialSpan = 5
    val minSpan = 3
    var currentSpan = initialSpan
    /**
     * Written by the app bar offset listener and read by the scroll listener, so it stays null
     * until the app bar first reports an offset.
     */
    var appBarState: AppBarState? = null
    /**
     * Decides whether the settingsDevs view is shown, applied once in onViewCreated and again on
     * every settings emission.
     */
    var devsEnabled = false
    var isAnimating = false
    var toast: Toast? = null

    /**
     * EXPANDED means the offset is 0, COLLAPSED means the whole scroll range is used, and IDLE
     * covers everything in between.
     */
    enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    companion object

    /**
     * Walks the ContextWrapper chain through baseContext until a ComponentActivity is found; a
     * theme wrapper around the activity, for example, is unwrapped in one step. The activity found
     * is then cast to MainActivity to reach its view model.
     */
    fun getMainViewModel(): MainActivityViewModel? {
        // Unwrap the context until the hosting activity is found
        var context: Context = requireContext()
        var activity: ComponentActivity? = null
        while (context is ContextWrapper) {
            if (context is ComponentActivity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        return (activity as MainActivity).viewModel
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SettingsBinding.bind(view)
        this.binding = binding

        // Hide the keyboard when the settings are opened
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token is taken from this fragment's view, so the keyboard is hidden in the
        // window that now shows settings.
        inputMethodManager.hideSoftInputFromWindow(getView()?.windowToken, 0)

        // Each settings change re-applies the developer section visibility, so the flag is
        // reflected again whenever settings are re-emitted.
        getMainViewModel()?.settingsManager?.settings?.observe(viewLifecycleOwner) {
            this.binding?.settingsDevs?.isVisible = devsEnabled
        }

        // A change in insets only triggers a new layout pass on the scroll view, which lets it
        // pick up the new padding or size.
        getMainViewModel()?.insetsViewModel?.insets?.observe(viewLifecycleOwner) {
            this.binding?.scrollView?.requestLayout()
        }

        val pageRequests = viewModel.pageRequests
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when it returns
            // to STARTED. Null requests are ignored, and the highlight is kept because
            // clearHighlight is false.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pageRequests.collect { section ->
                    if (section != null) toggleSettingsPage(section, false)
                }
            }
        }

        // Runs in the view lifecycle scope, so the delayed reopen is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            resetPageAfterDelay()
        }

        // User taps pass clearHighlight as true, so a highlight from the launch arguments lasts
        // only until the first manual toggle.
        binding.settingsGeneralHeader.setOnClickListener {
            toggleSettingsPage(SettingsSection.GENERAL, true)
        }
        binding.settingsRootHeader.setOnClickListener {
            toggleSettingsPage(SettingsSection.ROOT2, true)
        }
        binding.settingsTilesHeader.setOnClickListener {
            toggleSettingsPage(SettingsSection.TILES, true)
        }
        binding.settingsTreeHeader.setOnClickListener {
            toggleSettingsPage(SettingsSection.TREE, true)
        }
        binding.settingsPermissionsHeader.setOnClickListener {
            toggleSettingsPage(SettingsSection.PERMISSIONS, true)
        }
        binding.settingsSearchHeader.setOnClickListener {
            toggleSettingsPage(SettingsSection.SEARCH, true)
        }
        binding.settingsDigitalWellbeingHeader.setOnClickListener {
            toggleSettingsPage(SettingsSection.DIGITAL_WELLBEING, true)
        }
        binding.settingsAboutHeader.setOnClickListener {
            toggleSettingsPage(SettingsSection.ABOUT, true)
        }
        binding.settingsDevsHeader.setOnClickListener {
            toggleSettingsPage(SettingsSection.DEV, true)
        }

        // Sets the initial state before the settings observer first delivers a value.
        this.binding!!.settingsDevs.isVisible = devsEnabled

        // Each header view gets its own SecretTapTouchListener instance, all holding a reference
        // to this fragment.
        this.binding!!.headerTitle.setOnTouchListener(SecretTapTouchListener(this))
        this.binding!!.headerImage.setOnTouchListener(SecretTapTouchListener(this))
        this.binding!!.headerSubtitle.setOnTouchListener(SecretTapTouchListener(this))

        // Observes the fragment lifecycle, not the view lifecycle, so isSettingsOpen is cleared
        // only when the fragment itself is destroyed.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                getMainViewModel()?.let { it.isSettingsOpen.value = false }
            }
        })

        binding.appbarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val range = appBarLayout.totalScrollRange
                // verticalOffset is zero or negative. With a range of 200, an offset of -200 gives
                // COLLAPSED with progress 1.0, and an offset of -50 gives IDLE with progress 0.25.
                appBarState = when {
                    verticalOffset == 0 -> AppBarState.EXPANDED
                    abs(verticalOffset) >= range -> AppBarState.COLLAPSED
                    else -> AppBarState.IDLE
                }
                // A range of 0 would make the progress 0/0, so no progress is set in that case.
                if (range > 0) {
                    binding.headerMotionLayout.progress = -verticalOffset.toFloat() / range
                }
            })

        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY == 0 && appBarState == AppBarState.COLLAPSED) {
                    binding.appbarLayout.setExpanded(true)
                }
            })
        // Scrolling stays off until the first toggleSettingsPage call turns it on after its 100 ms
        // delay.
        binding.scrollView.setScrollingEnabled(false)
    }

    /**
     * Returns early for EMPTY as well as for a null page. Otherwise it waits 700 ms and toggles
     * the page without clearing the highlight, which shows it if its container is still hidden.
     */
    suspend fun resetPageAfterDelay() {
        // Do not open the EMPTY page
        if (page == SettingsSection.EMPTY) return

        delay(700)
        toggleSettingsPage(page ?: return, false)
    }

    /**
     * Replaces each section container with a new child fragment whose arguments carry
     * highlightedSettingId only when it is non-null. The first four commits are added to the back
     * stack, while the last four allow reordering and skip the back stack. Called when the enter
     * animation ends, or one second after the animation failed to load.
     */
    fun addChildFragments() {
        // Add the General Settings Fragment
        childFragmentManager.commit {
            // Copied into a local so the non-null check and putInt see the same value.
            val highlightedSettingId = this@SettingsFragment.highlightedSettingId
            replace(
                R.id.settingsGeneralContainer,
                GeneralSettingsFragment().apply {
                    // Pass the highlightedSettingId to the fragment
                    arguments = Bundle().apply {
                        if (highlightedSettingId != null)
                            putInt("highlightedSettingId", highlightedSettingId)
                    }
                })
            addToBackStack(null)
        }


        childFragmentManager.commit {
            val highlightedSettingId = this@SettingsFragment.highlightedSettingId
            replace(R.id.settingsTilesContainer, TileSettingsFragment().apply {
                // Pass the highlightedSettingId to the fragment
                arguments = Bundle().apply {
                    if (highlightedSettingId != null)
                        putInt("highlightedSettingId", highlightedSettingId)
                }
            })
            addToBackStack(null)
        }

        childFragmentManager.commit {
            val highlightedSettingId = this@SettingsFragment.highlightedSettingId
            replace(
                R.id.settingsRootContainer,
                ChooserFragment().apply {
                    // Pass the highlightedSettingId to the fragment
                    arguments = Bundle().apply {
                        if (highlightedSettingId != null)
                            putInt("highlightedSettingId", highlightedSettingId)
                    }
                })
            addToBackStack(null)
        }

        childFragmentManager.commit {
            val highlightedSettingId = this@SettingsFragment.highlightedSettingId
            replace(R.id.settingsTreeContainer, TreeSettingsFragment().apply {
                // Pass the highlightedSettingId to the fragment
                arguments = Bundle().apply {
                    if (highlightedSettingId != null)
                        putInt("highlightedSettingId", highlightedSettingId)
                }
            })
            addToBackStack(null)
        }

        // With allowStateLoss false, the commit throws if the fragment manager has already saved
        // its state.
        childFragmentManager.commit(allowStateLoss = false) {
            setReorderingAllowed(true)
            val highlightedSettingId = this@SettingsFragment.highlightedSettingId
            replace(R.id.settingsPermissionsContainer, PermissionsSettingsFragment().apply {
                // Pass the highlightedSettingId to the fragment
                arguments = Bundle().apply {
                    if (highlightedSettingId != null)
                        putInt("highlightedSettingId", highlightedSettingId)
                }
            })
        }

        childFragmentManager.commit(allowStateLoss = false) {
            setReorderingAllowed(true)
            val highlightedSettingId = this@SettingsFragment.highlightedSettingId
            replace(R.id.settingsSearchContainer, SearchSettingsFragment().apply {
                // Pass the highlightedSettingId to the fragment
                arguments = Bundle().apply {
                    if (highlightedSettingId != null)
                        putInt("highlightedSettingId", highlightedSettingId)
                }
            })
        }

        childFragmentManager.commit(allowStateLoss = false) {
            setReorderingAllowed(true)
            val highlightedSettingId = this@SettingsFragment.highlightedSettingId
            replace(R.id.settingsDigitalWellbeingContainer, DigitalWellbeingSettingsFragment().apply {
                // Pass the highlightedSettingId to the fragment
                arguments = Bundle().apply {
                    if (highlightedSettingId != null)
                        putInt("highlightedSettingId", highlightedSettingId)
                }
            })
        }

        childFragmentManager.commit(allowStateLoss = false) {
            setReorderingAllowed(true)
            val highlightedSettingId = this@SettingsFragment.highlightedSettingId
            replace(R.id.settingsAboutContainer, AboutSettingsFragment().apply {
                // Pass the highlightedSettingId to the fragment
                arguments = Bundle().apply {
                    if (highlightedSettingId != null)
                        putInt("highlightedSettingId", highlightedSettingId)
                }
            })
        }

        // The developer container is configured directly rather than through a child fragment: its
        // isDevEnabled is set before onEnable is called.
        binding!!.settingsDevsContainer.apply {
            isDevEnabled = true
            onEnable()
        }
    }

    /**
     * Maps a section to its container and sets it to VISIBLE or GONE. EMPTY, null and any section
     * without a container, such as BETA, leave every view unchanged.
     */
    fun setPageVisibility(which: SettingsSection?, visibility: Boolean) {
        when (which) {
            SettingsSection.GENERAL -> binding!!.settingsGeneralContainer.visibility =
                if (visibility) View.VISIBLE else View.GONE

            SettingsSection.TILES -> binding!!.settingsTilesContainer.visibility =
                if (visibility) View.VISIBLE else View.GONE

            SettingsSection.ROOT2 -> binding!!.settingsRootContainer.visibility =
                if (visibility) View.VISIBLE else View.GONE

            SettingsSection.TREE -> binding!!.settingsTreeContainer.visibility =
                if (visibility) View.VISIBLE else View.GONE

            SettingsSection.PERMISSIONS -> binding!!.settingsPermissionsContainer.visibility =
                if (visibility) View.VISIBLE else View.GONE

            SettingsSection.SEARCH -> binding!!.settingsSearchContainer.visibility =
                if (visibility) View.VISIBLE else View.GONE

            SettingsSection.DIGITAL_WELLBEING -> binding!!.settingsDigitalWellbeingContainer.visibility =
                if (visibility) View.VISIBLE else View.GONE

            SettingsSection.ABOUT -> binding!!.settingsAboutContainer.visibility =
                if (visibility) View.VISIBLE else View.GONE

            SettingsSection.DEV -> binding!!.settingsDevsContainer.visibility =
                if (visibility) View.VISIBLE else View.GONE

            SettingsSection.EMPTY -> return
            else -> {}
        }
    }

    /**
     * Hides lastPage if a different section is chosen, then flips the chosen section's container.
     * For example, with GENERAL open, tapping TILES hides GENERAL and shows TILES. Tapping TILES
     * again skips the hiding step because it equals lastPage, and it hides TILES. After 100 ms the
     * app bar is expanded when a page was hidden and collapsed when one was shown.
     */
    fun toggleSettingsPage(which: SettingsSection, clearHighlight: Boolean) {
        // If leaving/changing a page the previous page should be hidden
        val previous = lastPage
        if (previous != null && which != previous) {
            // Previous page should be hidden because it's no longer the page the user is viewing
            setPageVisibility(previous, false)
            lastPage = null
        }

        val title: View? = when (which) {
            SettingsSection.GENERAL -> binding!!.settingsGeneralContainer
            SettingsSection.TILES -> binding!!.settingsTilesContainer
            SettingsSection.ROOT2 -> binding!!.settingsRootContainer
            SettingsSection.TREE -> binding!!.settingsTreeContainer
            SettingsSection.PERMISSIONS -> binding!!.settingsPermissionsContainer
            SettingsSection.SEARCH -> binding!!.settingsSearchContainer
            SettingsSection.DIGITAL_WELLBEING -> binding!!.settingsDigitalWellbeingContainer
            SettingsSection.ABOUT -> binding!!.settingsAboutContainer
            SettingsSection.DEV -> binding!!.settingsDevsContainer
            // These sections have no container, so visible is false and setPageVisibility is asked
            // to show them, which does nothing.
            SettingsSection.EMPTY, SettingsSection.BETA -> null
        }

        // We should hide the page if it's visible, and vice versa
        val visible = title != null && title.isVisible
        setPageVisibility(which, !visible)

        if (clearHighlight) {
            viewModel.highlightedSettingId.value = null
        }

        // If we're hiding the page, we should expand the appbarLayout back
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
            // visible holds the state before the flip, so hiding a page expands the bar and
            // showing a page collapses it.
            binding!!.appbarLayout.setExpanded(visible)
            // Re-enable nestedScrollView scrolling once the page has been toggled
            binding!!.scrollView.setScrollingEnabled(true)
        }
        // Recorded even when the toggle hid the page, so the next toggle of another section tries
        // to hide this one again, which leaves it hidden.
        lastPage = which
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails early if the config has not been injected
        appConfig

        // The as? cast yields null when the argument is missing or of another type.
        page = arguments?.getSerializable("page") as? SettingsSection
        // Bundle.getInt returns 0 for a missing key, so the id is null only when there are no
        // arguments at all.
        highlightedSettingId = arguments?.getInt("highlightedSettingId")
        // Shared with the view model so other observers see the launch highlight until a header
        // tap clears it.
        viewModel.highlightedSettingId.value = highlightedSettingId
    }

    /**
     * Loads the requested animation and adds the child fragments when an enter animation ends. If
     * the resource cannot be found, for example when nextAnim is 0, it returns null so no
     * animation runs. In that case the children are added by a main-thread post one second later
     * instead.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val anim: Animation? = try {
            AnimationUtils.loadAnimation(context, nextAnim)
        } catch (e: Resources.NotFoundException) {
            // Workaround- if we get an exception while loading the animation, run the delayed fallback
            Handler(Looper.getMainLooper()).postDelayed({ addChildFragments() }, 1000)
            e.printStackTrace()
            null

        }
        anim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation) {
            }

            override fun onAnimationStart(p0: Animation) {
            }

            override fun onAnimationEnd(p0: Animation) {
                if (enter) {
                    addChildFragments()
                }
            }
        })
        return anim
    }

    /**
     * Clearing lastPage keeps a recreated view from hiding a section that belonged to the old
     * view. restoreDefaults runs only when the host is an AppCompatActivity.
     */
    override fun onDestroyView() {
        binding = null
        lastPage = null
        (activity as? AppCompatActivity)?.restoreDefaults()
        super.onDestroyView()
    }
}
