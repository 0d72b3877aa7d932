/*
 * Runs a multi-step launcher setup screen inside one MotionLayout: theme and wallpaper choice,
 * filling a dock from an app drawer grid, a categorizer step, a help step, and a final step that
 * applies the wallpaper and notifies the host. Both buttons call preNextStep, which checks the
 * current step and then calls nextStep. nextStep runs one setXStep(true) method, which animates
 * the layout into the next step, and then increments the shared currentStep. When the view is
 * created, onViewCreated rebuilds the current step's end state directly instead of animating to
 * it. The transitionInProgress flag blocks further taps until a transition completes, the screen
 * pauses, or a dialog callback clears it.
 */
package com.daldatia.ui.onboarding.setup

import appdrawer.list.AppDrawerAdapter

import app.drawer.AppTileViewEntity

import bottomsheet.FullBottomSheetFragment

import categorizeritems.CategorizerItem

import homerole.createHomeRoleIntent
import homerole.isHomeAppDefault

import app.icon.IconSpec

import app.onboarding.prefs.OnboardingPrefs

import onboardingsteps.HomeWinBackBottomSheetDialogFragment
import app.onboarding5.MotionTransitionListener
import app.onboarding5.StepFragmentBase

import preload.preloadAds

import settings.AppSettings

import app.drawer.query.TileEntity

import app.wallpaper.RatioWallpaperManager

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.evbetro.kotlintiles.ui.AppDrawerViewModel
import com.evbetro.uicomponents.view.EvbetroSlideSelectorWithAccentColor
import com.daldatia.R
import com.daldatia.databinding.ViewOnboardingSetupStepBinding
import com.daldatia.ui.onboarding.RatioOnboarding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The host context must implement OnFinishedListener, which onAttach checks. The fragment also
 * listens to the theme selector, the bottom header's keep-wallpaper action and taps in the drawer
 * grid.
 */
class StepOnboardingSetup : StepFragmentBase(),
    EvbetroSlideSelectorWithAccentColor.Listener,
    HeaderBottom.OnKeepWallpaperListener,
    AppDrawerAdapter.AppItemClickListener {

    companion object {
        /**
         * This lives in the companion object, so every instance of this fragment shares one value.
         * onCreate overwrites it from the STEP argument and nextStep increments it. Any value
         * above 3 takes the final branch in both onViewCreated and nextStep.
         */
        private var currentStep: Int = 0
    }

    private val logTag = "StepOnboardingSetup"

    /**
     * The adapter is created on first use with the view lifecycle scope. It must not be touched
     * before a view exists, because viewLifecycleOwner throws while there is no view.
     */
    private val appDrawerAdapter: AppDrawerAdapter by lazy {
        AppDrawerAdapter(requireContext(), viewLifecycleOwner.lifecycleScope, this)
    }

    private val appDrawerViewModel by viewModels<AppDrawerViewModel>()

    /**
     * Both launchers are field initializers because registerForActivityResult must be called
     * before the fragment is created. The result of the home-role screen is not read.
     */
    private val intentLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
        }
    /**
     * A denied permission leaves wallpaperDefault unchanged; onPermissionResult only acts on a
     * grant.
     */
    private val permissionLauncher =
        this@StepOnboardingSetup.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            onPermissionResult(isGranted)
        }

    private val binding by viewBinding(
        ViewOnboardingSetupStepBinding::bind
    )

    private var listener: OnFinishedListener? = null

    /**
     * True while a step animates. It is set by nextStep and cleared by the motion completion
     * callback, by onPause, by the end of the fade-in, and by the dialog callbacks. preNextStep
     * ignores taps while it is set.
     */
    private var transitionInProgress = false

    /**
     * checkCategorizerSupport writes this asynchronously and preNextStep reads it on step 2. It
     * stays false until the first check returns, and while false step 2 shows the continue/cancel
     * sheet instead of checking selections.
     */
    private var categorizerReady = false

    /**
     * Makes the first onFirstOptionSelected call of each instance only sync the selector with the
     * saved theme, without applying a theme.
     */
    private var selectorInitialized = false

    private val scalFactor = 2f

    /**
     * True means the default wallpaper is in use. It turns false only when the storage permission
     * is granted; loadWallpaperPreview then returns early and applyWallpaperAndFinish sets the
     * custom wallpaper. setWallpaperStep(false) resets it to true.
     */
    private var wallpaperDefault = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that doesn't implement the listener fails here at attach time. Afterwards,
        // listener is null only after onDetach.
        listener =
            context as? OnFinishedListener
                ?: throw IllegalStateException(
                    "${context.javaClass.simpleName} must implement OnFinishedListener",
                )
    }

    interface OnFinishedListener {
        fun onStepChanged(step: Int)

        fun onSetupFinished()

        fun onSetupSkipped()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing STEP key both start at step 0.
        currentStep = arguments?.getInt("STEP", 0) ?: 0
        Log.d(logTag, "onCreate: currentStep=$currentStep")
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag makes the buttons work again after a resume, even if a transition was
        // cut short. The reported step is already the incremented value, because nextStep
        // increments before its animation ends.
        transitionInProgress = false
        listener?.onStepChanged(currentStep)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the permission dialog or the home-role
        // screen launched from this fragment.
        binding.headerTop.refresh()
        binding.headerBottom.refresh()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The layout starts fully transparent; showWallpaperAfterDelay fades it in 400 ms later,
        // after the step state below has been applied.
        binding.motionLayout.alpha = 0f
        binding.motionLayout.setTransitionListener(transitionListener)
        val context = requireContext()
        // Looks up the system navigation bar height by resource name in the android package.
        val systemVersion = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = context.resources.getDimensionPixelSize(systemVersion)

        // Ordered left, top, right, bottom. Only index 1 (status bar height) and index 3
        // (navigation bar height) are used, as top and bottom padding. buttonsLayout gets only the
        // bottom value and keeps its own side padding.
        val insets =
            listOf(
                0,
                context.resources.getIdentifier("status_bar_height", "dimen", "android")
                    .let(context.resources::getDimensionPixelSize),
                0,
                navigationBarHeight,
            )
        binding.motionLayout.setPadding(0, insets[1], 0, insets[3])
        binding.buttonsLayout.setPadding(binding.buttonsLayout.paddingLeft, 0, binding.buttonsLayout.paddingRight, insets[3])

        val deck =
            binding.root
                .findViewById<EvbetroSlideSelectorWithAccentColor>(R.id.drawer_switch)
        deck.setListener(this)

        binding.headerBottom.setOnKeepWallpaperListener(this)

        // This listener is added next to transitionListener, set above, which is the one that
        // clears transitionInProgress when a transition completes.
        binding.motionLayout.addTransitionListener(MotionTransitionListener())
        binding.motionLayout.z()

        // Both buttons go through the step checks in preNextStep instead of calling nextStep
        // directly.
        binding.nextButton.setOnClickListener {
            preNextStep()
        }
        binding.actionButton.setOnClickListener {
            preNextStep()
        }

        binding.appDrawerRecyclerView.adapter = appDrawerAdapter
        // The drawer grid uses four columns.
        binding.appDrawerRecyclerView.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(
                requireContext(),
                4,
            )

        val dockItemsFlow = binding.dock.dockItemsFlow
        val lifecycleOwner = viewLifecycleOwner
        // Collects the dock flow only while the view is at least STARTED and discards every value.
        // Collection stops when the view stops and restarts when it starts again.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dockItemsFlow.collect { }
            }
        }

        // The tile list is collected on Dispatchers.IO and handed to handleAppListUpdate on the
        // main thread while the view lifecycle is active.
        appDrawerViewModel.appTileList
            .asLiveData(Dispatchers.IO)
            .observe(viewLifecycleOwner, ::handleAppListUpdate)

        AppSettings(requireContext()).drawerStyleFlow
            .asLiveData()
            .observe(viewLifecycleOwner, ::handleDrawerStyleUpdate)

        // When filtering leaves exactly one app and the query has 3 or more characters, that app
        // is clicked automatically. For example, "cam" with one match clicks position 0, while
        // "ca" or a null query (length 0) does nothing. Nothing happens if no view holder is laid
        // out at position 0.
        appDrawerAdapter.onFilterResultListener = { newItemCount: Int, query: String? ->
            if (newItemCount == 1 && (query?.length ?: 0) > 2) {
                binding.appDrawerRecyclerView.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
            }
        }

        // The drawer starts hidden; the step branches below decide whether to show it.
        binding.appDrawerFadingEdge.alpha = 0f

        binding.appDrawerRecyclerView.isVisible = false

        // Restores currentStep's end state without walking through the earlier steps. Steps 1 to 3
        // and later steps each end by jumping to a MotionLayout transition. For steps 1, 3 and
        // later, it is the same one the forward setter uses: step 1 matches
        // setWallpaperStep(true), step 3 matches setCategorizerStep(true), and later steps match
        // setPermissionStep(true).
        when(currentStep) {
            0 -> {
                // Step 0 is the wallpaper and theme choice. The dock is hidden, the chooser is
                // visible, and the device frame has wallpaper size and no background.
                wallpaperDefault = true
                binding.headerTop.showWallpaperState()

                binding.headerBottom.let {
                    it.setTitleVisible(false)
                    it.setSubtitleVisible(false)
                    it.setSelectorVisible(true)
                    it.animate().alpha(1f).setDuration(800)
                }
                binding.dock.let {
                    it.animating = false
                    it.isVisible = false
                    it.alpha = 0f
                }
                binding.root
                    .findViewById<EvbetroSlideSelectorWithAccentColor>(R.id.drawer_switch)
                    .setListener(this)
                binding.onboardingWallpaper.isVisible = true
                binding.appDrawerFadingEdge.setAlpha(0.0f)
                binding.appDrawerRecyclerView.isVisible = false
                binding.device.background = null
                binding.device.layoutParams.width =
                    resources.getDimensionPixelSize(R.dimen.motion_device_wallpaper_width);
                binding.device.layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.motion_device_wallpaper_height);
            }
            1 -> {
                // This does nothing once a custom wallpaper permission has been granted.
                loadWallpaperPreview()

                binding.headerTop.let {
                    it.setTitleVisible(false)
                    it.setSubtitleVisible(false)
                }
                // Step 1 is the dock step: drawer grid and its edge visible, categorizer hidden,
                // framed device at layout size.
                binding.headerBottom.showDockState()
                binding.dock.let {
                    it.show()
                }
                binding.categorizer.let {
                    it.hide()
                }
                binding.appDrawerFadingEdge.setAlpha(1.0f)
                binding.appDrawerRecyclerView.isVisible = true
                binding.device.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_device_setup);
                binding.device.layoutParams.width = resources.getDimensionPixelSize(R.dimen.motion_device_layout_width);
                binding.device.layoutParams.height = resources.getDimensionPixelSize(R.dimen.motion_device_layout_height);

                setMotionTransition(R.id.setup_onboarding_search)
            }


            2 -> {
                loadWallpaperPreview()

                binding.headerTop.let {
                    it.showCategorizerState()
                }
                binding.headerBottom.let {
                    it.setTitleVisible(false)
                    it.setSubtitleVisible(false)
                    it.setSelectorVisible(false)
                }
                // For step 2 the dock is marked visible but kept fully transparent.
                binding.dock.let {
                    it.alpha  = 0f
                    it.animating = false
                    it.isVisible = true

                }


                binding.categorizer.show()
                binding.appDrawerFadingEdge.setAlpha(0.0f)
                binding.appDrawerRecyclerView.isVisible = false
                binding.device.layoutParams.width = resources.getDimensionPixelSize(R.dimen.motion_device_layout_width);
                binding.device.layoutParams.height = resources.getDimensionPixelSize(R.dimen.motion_device_layout_height);

                setMotionTransition(R.id.setup_doesnt_support_categorizer_interpolate)
            }


            3 -> {
                loadWallpaperPreview()

                binding.headerTop.let {
                    it.showPermissionState()
                }
                binding.headerBottom.let {
                    it.setTitleVisible(false)
                    it.setSubtitleVisible(false)
                    it.setSelectorVisible(false)
                }
                binding.dock.let {
                    it.alpha  = 1f
                    it.animating = false
                    it.isVisible = true

                }


                // setFinished(false) here and setFinished(true) in the final branch are the only
                // difference in categorizer state between step 3 and later steps.
                binding.categorizer.setFinished(false)
                binding.appDrawerFadingEdge.setAlpha(0.0f)
                binding.appDrawerRecyclerView.isVisible = false
                binding.device.layoutParams.width = resources.getDimensionPixelSize(R.dimen.motion_device_layout_width);
                binding.device.layoutParams.height = resources.getDimensionPixelSize(R.dimen.motion_device_layout_height);
                setMotionTransition(R.id.setup_support_categorizer)
            }
            else -> {

                // Later steps use the same button text that setPermissionStep(true) sets, and the
                // wallpaper-setup frame size.
                binding.actionButton.setText(R.string.setup_help_you)

                loadWallpaperPreview()

                binding.headerTop.let {
                    it.setTitleVisible(false)
                    it.setSubtitleVisible(false)
                }
                binding.headerBottom.let {
                    it.showFinishState()
                }
                binding.dock.let {
                    it.alpha  = 1f
                    it.animating = false
                    it.isVisible = true

                }
                binding.categorizer.setFinished(true)
                binding.appDrawerFadingEdge.setAlpha(0.0f)
                binding.appDrawerRecyclerView.isVisible = false
                binding.device.layoutParams.width =
                    resources.getDimensionPixelSize(R.dimen.motion_device_wallpaper_width_setup)
                binding.device.layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.motion_device_wallpaper_height_setup)
                setMotionTransition(R.id.setup_doesnt_support_default)
            }
        }
        // showWallpaperAfterDelay clears the flag again when its fade-in ends.
        transitionInProgress = false

        viewLifecycleOwner.lifecycleScope.launch {
            showWallpaperAfterDelay()
        }

    }

    /**
     * Only callback c has a body. It clears transitionInProgress when a transition completes,
     * which lets the next tap through preNextStep.
     */
    private val transitionListener
            : MotionLayout.TransitionListener =
        object  : MotionLayout.TransitionListener {
            override fun a(p0: MotionLayout?) {
            }

            override fun b(p0: MotionLayout?) {
            }

            override fun c(p0: MotionLayout?) {
                Log.d(logTag, "onTransitionCompleted: ")
                transitionInProgress = false
            }

            override fun d(p0: MotionLayout?) {
            }
        }

    // Walks up the context wrappers to the hosting onboarding activity.
    private fun resolveActivity(): RatioOnboarding {
        // Stops at the first ComponentActivity found while unwrapping. The cast throws if none is
        // found or if that activity is not a RatioOnboarding.
        var ctx = requireContext()
        var activity: ComponentActivity? = null
        while (ctx is ContextWrapper) {
            if (ctx is ComponentActivity) {
                activity = ctx
                break
            }
            ctx = ctx.baseContext
        }
        return activity as RatioOnboarding
    }

    // Runs when the categorizer step is entered, forward or back.
    private fun checkCategorizerSupport() {
        // The result arrives later in categorizerReady. A tap on step 2 before isSupported returns
        // sees the previous value.
        viewLifecycleOwner.lifecycleScope.launch {
            categorizerReady = binding.categorizer.isSupported()
        }
    }

    /**
     * nextStep calls this with true when leaving step 2. It tells each part it is on the
     * categorizer step and animates to the layout that onViewCreated restores for step 3. With
     * false, it re-checks support, clears the step state, and 1200 ms later jumps to the step 2
     * layout.
     */
    fun setCategorizerStep(visible: Boolean) {
        if (visible) {
            binding.categorizer.onCategorizerStep(true)
            binding.headerTop.onCategorizerStep(true)
            binding.headerBottom.onCategorizerStep(true)
            binding.dock.onCategorizerStep(true)
            transitionTo(R.id.setup_support_categorizer);
        } else {
            checkCategorizerSupport()
            binding.headerTop.onCategorizerStep(false)
            binding.headerBottom.onCategorizerStep(false)
            binding.dock.onCategorizerStep(false)
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1200)
                setMotionTransition(R.id.setup_doesnt_support_categorizer_interpolate)
            }
        }
    }

    /**
     * nextStep calls this with true when leaving step 1. The true branch shows the categorizer,
     * fades the dock and drawer edge out, and hides the grid after 800 ms. The false branch goes
     * back to the setup layout, brings the drawer back, fades the top header and categorizer out,
     * and shows the dock.
     */
    fun setDockStep(visible: Boolean) {
        if (visible) {
            // Starting the support check here lets categorizerReady settle before step 2's next
            // tap is handled.
            checkCategorizerSupport()
            val headerTop = binding.headerTop
            if (visible) {
                headerTop.showCategorizerState()
            } else {
                headerTop.animate().alpha(0f).setDuration(800).withEndAction { headerTop.isVisible = false }
            }
            binding.headerBottom.onDockStep(true)
            val categorizer = binding.categorizer
            if (visible) {
                categorizer.show()
            } else {
                categorizer.animate().alpha(0f).setDuration(800).withEndAction { categorizer.isVisible = false }
            }
            val dock = binding.dock
            if (visible) {
                // The dock fades over 800 ms and is hidden only once the fade has finished.
                dock.animate().alpha(0f).setDuration(800).withEndAction { dock.isVisible = false }
            } else {
                dock.show()
            }
            binding.appDrawerFadingEdge.animate().alpha(0.0f)
            // Waits for the 800 ms fades before hiding the grid.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(800)
                binding.appDrawerRecyclerView.isVisible = false
            }
        } else {

            // Goes back to the step 1 layout: transition to setup, with the drawer grid and its
            // edge shown again.
            transitionTo(R.id.setup);

            binding.appDrawerRecyclerView.isVisible = true
            binding.appDrawerFadingEdge.animate()
                .alpha(1.0f)

            val headerTop = binding.headerTop
            if (visible) {
                headerTop.showCategorizerState()
            } else {
                headerTop.animate().alpha(0f).setDuration(800).withEndAction { headerTop.isVisible = false }
            }
            binding.headerBottom.onDockStep(false)
            val categorizer = binding.categorizer
            if (visible) {
                categorizer.show()
            } else {
                categorizer.animate().alpha(0f).setDuration(800).withEndAction { categorizer.isVisible = false }
            }
            val dock = binding.dock
            if (visible) {
                dock.animate().alpha(0f).setDuration(800).withEndAction { dock.isVisible = false }
            } else {
                dock.show()
            }
        }
    }

    /**
     * nextStep calls this with true when leaving step 3: it swaps the button text, moves to the
     * default layout and grows the frame to the setup wallpaper size. With false, it moves to the
     * help layout, sets the good-to-go text, and 200 ms later resizes the frame back to layout
     * size.
     */
    fun setPermissionStep(visible: Boolean) {
        if (visible) {

            binding.headerTop.onPermissionStep(true)
            binding.headerBottom.onPermissionStep(true)
            binding.categorizer.onPermissionStep(true)
            binding.actionButton.setText(R.string.setup_help_you)
            transitionTo(R.id.setup_doesnt_support_default)
            // Arguments are height first, then width, matching the parameter order of
            // animateDeviceSize.
            animateDeviceSize(R.dimen.motion_device_wallpaper_height_setup, R.dimen.motion_device_wallpaper_width_setup)

        } else {

            transitionTo(R.id.setup_help_yourself)
            binding.headerTop.onPermissionStep(false)
            binding.headerBottom.onPermissionStep(false)
            binding.actionButton.setText(R.string.setup_good_to_go)

            viewLifecycleOwner.lifecycleScope.launch {
                delay(200)
                animateDeviceSize(
                    R.dimen.motion_device_layout_height,
                    R.dimen.motion_device_layout_width
                )

            }
        }
    }


    /**
     * nextStep calls this with true when leaving step 0. It hides the chooser, loads the preview,
     * shows the drawer, dock and frame background, hides the categorizer, and resizes the frame
     * 200 ms after the transition starts. With false, it goes back to the wallpaper layout and
     * reverts those changes.
     */
    fun setWallpaperStep(visible: Boolean) {
        if (visible) {
            // Fades the theme and wallpaper chooser out, then hides it.
            setWallpaperVisible(false)
            loadWallpaperPreview()
            binding.appDrawerRecyclerView.isVisible = true
            binding.appDrawerFadingEdge.animate()
                .alpha(1.0f)
            binding.device.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_device_setup);

            binding.headerTop.onWallpaperStep(true)
            binding.headerBottom.onWallpaperStep(true)
            binding.dock.apply {
                if(visible) {
                    show()
                }else {
                    animate()
                        .alpha(0.0f).setDuration(800)
                        .withEndAction{
                            alpha = 1f
                            isVisible = false
                        }
                }
            }
            binding.categorizer.apply {
                if(visible) {
                    hide()
                }
            }
            transitionTo(R.id.setup_onboarding_search)
            viewLifecycleOwner.lifecycleScope.launch {
                delay(200)
                animateDeviceSize(
                    R.dimen.motion_device_layout_height,
                    R.dimen.motion_device_layout_width
                )
            }
        }else {
            // Going back resets to the default wallpaper and clears the preview image, so a
            // permission granted earlier no longer applies.
            binding.device.background = null
            wallpaperDefault = true;
            binding.wallpaperPreview.setImageDrawable(null)
            transitionTo(R.id.setup_wallpaper)
            animateDeviceSize(
                R.dimen.motion_device_wallpaper_height,
                R.dimen.motion_device_wallpaper_width
            )

            binding.headerTop.onWallpaperStep(false)
            binding.headerBottom.onWallpaperStep(false)
            binding.dock.apply {
                if(visible) {
                    show()
                }else {
                    animate()
                        .alpha(0.0f).setDuration(800)
                        .withEndAction{
                            // Alpha is restored after hiding, so a later isVisible = true shows
                            // the dock opaque.
                            alpha = 1f
                            isVisible = false
                        }
                }
            }
            binding.categorizer.apply {
                if(visible) {
                   hide()
                }
            }
            binding.appDrawerFadingEdge.animate()
                .alpha(0.0f)
            // Hides the grid 1200 ms later, after the edge has faded.
            viewLifecycleOwner.lifecycleScope.launch { delay(1200);    binding.appDrawerRecyclerView.isVisible = false;}
        }

    }
    class AppTileIcon(val tileEntity: TileEntity, val icon: IconSpec)

    /**
     * A drawer tap adds the app to the dock, and step 1 in preNextStep needs dockAppsCount above
     * zero to continue. The launch is tied to the view scope, so it is cancelled if the view is
     * destroyed.
     */
    override fun onAddToDock(app: AppTileViewEntity) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.dock.addApp(app)
        }
    }

    /**
     * Each emission replaces the adapter's whole tile list.
     */
    private fun handleAppListUpdate(apps: List<AppTileViewEntity>) = appDrawerAdapter.setTileItems(apps)

    /**
     * The emitted value is ignored; any style change rebinds every item.
     */
    private fun handleDrawerStyleUpdate(value: Any?) {
        appDrawerAdapter.notifyDataSetChanged()
    }

    /**
     * The first call syncs the selector with the saved theme without applying anything. Every
     * later call shows wallpaper option 1 and applies theme 1.
     */
    override fun onFirstOptionSelected() {
        if (!selectorInitialized) {
            selectorInitialized = true
            val theme = resolveActivity().themeController().preferences.theme
            val selector =
                binding.root
                    .findViewById<EvbetroSlideSelectorWithAccentColor>(R.id.drawer_switch)
            // A theme of 1 or 3 selects option 1; any other value, for example 2, selects option
            // 2. The early return keeps this first call from applying a theme.
            if (theme != 1 && theme != 3) {
                selector.select(2)
            } else {
                selector.select(1)
            }
            return
        }
        binding.onboardingWallpaper.showOption(1)
        resolveActivity().themeController().applyTheme(1)
    }

    override fun onKeepWallpaper() {
        // A granted result makes onPermissionResult switch to the custom wallpaper path.
        permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE")
    }

    /**
     * Fades in the layout that onViewCreated made transparent, then clears the transition flag at
     * the end of the fade.
     */
    private suspend fun showWallpaperAfterDelay() {
        delay(400)
        binding.motionLayout.animate()
            .alpha(1.0f)
            .withEndAction { transitionInProgress = false }
    }

    /**
     * Moves forward from currentStep by calling that step's setter with true. Steps above 3 run
     * the finish flow instead.
     */
    fun nextStep() {

        Log.d(logTag, "nextStep: currentStep=$currentStep transitionInProgress=$transitionInProgress")

        // Set before the dispatch, so a second tap during the animation is ignored by preNextStep.
        transitionInProgress = true

        when (currentStep) {
            0 -> setWallpaperStep(true)
            1 -> setDockStep(true)
            2 -> setCategorizerStep(true)
            3 -> setPermissionStep(true)
                else -> {
                        // If this launcher is not the default home app, a sheet offers three
                        // outcomes. Dismiss re-enables the buttons. Remind-later finishes anyway.
                        // Stay opens the home-role request, or shows a toast if this app has
                        // become default in the meantime.
                        if (!isHomeAppDefault(requireContext())) {
                            HomeWinBackBottomSheetDialogFragment(
                                onDismiss = {
                                    transitionInProgress = false

                                },
                                onRemindLater = {
                                    transitionInProgress = true
                                    applyWallpaperAndFinish()

                                },
                                onStay = {
                                    transitionInProgress = false
                                    if (isHomeAppDefault(requireContext())) {
                                        Toast.makeText(
                                            context,
                                            R.string.setup_home_already_default,
                                            Toast.LENGTH_SHORT,
                                        ).show()
                                    } else {
                                        // Ads are preloaded before the system home-role screen is
                                        // launched.
                                        val intent = createHomeRoleIntent(requireActivity())

                                        preloadAds()
                                        intentLauncher.launch(intent)
                                    }
                                },
                            ).show(childFragmentManager, "HomeWinBackBottomSheetDialogFragment")
                        } else {
                            // If this is already the default home app, the flow finishes directly.
                            applyWallpaperAndFinish()
                        }

                    }
                }
        // The increment depends on the flag still being set after the dispatch. In the code shown
        // here, the flag is only cleared later, from callbacks and coroutines.
        if (transitionInProgress) {
            currentStep++
        }
    }

    /**
     * Checks that the current step may be left, then calls nextStep. Step 0 and steps above 2 have
     * no check.
     */
    fun preNextStep() {
        Log.d(logTag, "preNextStep: currentStep=$currentStep transitionInProgress=$transitionInProgress")
        // Taps are ignored while a transition is running.
        if (transitionInProgress) return

        var proceed = true
        when (currentStep) {
            0 -> {}

            1 -> {
                // Step 1 cannot be left until the dock holds at least one app; an empty dock shows
                // a toast instead.
                val hasDockApp = binding.dock.dockAppsCount != 0
                proceed = hasDockApp
                if (!proceed) {
                    Toast.makeText(requireContext(), R.string.setup_add_app_drawer, Toast.LENGTH_SHORT).show()
                }
            }

            2 -> {
                if (categorizerReady) {
                    // Records that the categorizer step was used, not skipped.
                    OnboardingPrefs.setCategorizerSkipped(requireContext(), false)
                    val root =
                        binding.categorizer
                            .binding.categorizerRoot
                    // Every child of categorizerRoot is cast to CategorizerItem, so any other
                    // child type throws. The step proceeds only if at least one item has its radio
                    // selected.
                    val hasSelection = root.children.any { (it as CategorizerItem).radioSelected }
                    if (!hasSelection) {
                        Toast.makeText(requireContext(), R.string.setup_select_category, Toast.LENGTH_SHORT).show()
                        proceed = false
                    }
                } else {
                    // When the categorizer is not supported, a sheet is shown instead. Continue
                    // calls nextStep directly and skips these checks; cancel clears the flag.
                    FullBottomSheetFragment(
                        R.string.setup_categorizer_title,
                        messageRes = R.string.setup_categorizer_message,
                        positiveButtonRes = R.string.setup_continue,
                        onPositiveClick = { nextStep() },
                        negativeButtonRes = R.string.setup_cancel,
                        onNegativeClick = { transitionInProgress = false },
                    ).show(parentFragmentManager, "FullBottomSheetFragment")
                    proceed = false
                }
            }
        }

        if (proceed) {
            nextStep()
        }
    }

    /**
     * Shows the saved wallpaper in the preview, using the dark URI when the theme is 1 and the
     * light URI otherwise. It also loads the same wallpaper into the controller's preview.
     */
    fun loadWallpaperPreview() {

        if (!wallpaperDefault) return;
        val activityTheme =
            resolveActivity().themeController().preferences.theme;
        val customWallpaper = OnboardingPrefs.loadWallpaper(requireContext());
        val wallpaperController = RatioWallpaperManager.get(requireContext()).wallpaperController()
        wallpaperController.loadPreview(customWallpaper)

        if (activityTheme == 1) {
            binding.wallpaperPreview.setImageURI(customWallpaper.darkUri);
        } else {
            binding.wallpaperPreview.setImageURI(customWallpaper.lightUri);
        }
    }
    /**
     * Both arguments are dimension resource ids, height first, resolved to pixels here. The resize
     * runs for 800 ms with an accelerate-decelerate curve.
     */
    fun animateDeviceSize(newHeight: Int, newWidth: Int) {
        binding.device.let { v ->
            val a = SizeAnimation().apply {
                targetView = v
                targetHeight = resources.getDimensionPixelSize(newHeight)
                targetWidth = resources.getDimensionPixelSize(newWidth)
                duration = 800;
                interpolator = AccelerateDecelerateInterpolator()
            }
            this.binding.device.startAnimation(a)
        }
    }
    /**
     * Showing starts from alpha 0 so the chooser fades in. Hiding fades it out and sets visibility
     * only when the fade ends.
     */
    fun setWallpaperVisible(visible: Boolean) {

        if (visible) {
            binding.onboardingWallpaper.alpha = 0f
            binding.onboardingWallpaper.isVisible = visible
            binding
                .onboardingWallpaper
                .animate()
                .alpha(1f)
        }
        else {
            binding
                .onboardingWallpaper
                .animate()
                .alpha(0f)
                .withEndAction { binding.onboardingWallpaper.isVisible = visible }
        }
    }
    /**
     * transitionTo and setMotionTransition behave the same: they select a transition by id and
     * animate to its end state.
     */
    fun transitionTo(to: Int) {
        binding.motionLayout.setTransition(to)
        binding.motionLayout.transitionToEnd()
    }
    fun setMotionTransition(transition: Int) {
        binding.motionLayout.setTransition(transition)
        binding.motionLayout.transitionToEnd()
    }
    /**
     * Every call shows wallpaper option 2 and applies theme 2; unlike the first option, there is
     * no sync-only first call.
     */
    override fun onSecondOptionSelected() {
        binding.onboardingWallpaper.showOption(2)
        resolveActivity().themeController().applyTheme(2)

    }

    /**
     * Fades out the buttons and headers, applies the wallpaper, animates to the ready layout, and
     * 1000 ms later reports onSetupFinished. If the view is destroyed first, the view scope is
     * cancelled and the listener is never called.
     */
    fun applyWallpaperAndFinish() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.buttonsLayout.animate()
                .alpha(0f)
                .setDuration(800)
        }

        val wm = RatioWallpaperManager.get(requireContext()).wallpaperController()

        val isDark = resolveActivity().themeController().preferences.theme == 1

        if (!wallpaperDefault) {
            // Reads the saved URI string; a missing key gives null, which is passed on to
            // setCustomWallpaper.
            val customWallpaper =
                requireContext()
                    .getSharedPreferences(OnboardingPrefs.prefsName, Context.MODE_PRIVATE)
                    .getString(OnboardingPrefs.customWallpaperKey, null)
                    ?.let(Uri::parse)
            wm.setCustomWallpaper(customWallpaper)
        } else if (Build.VERSION.SDK_INT <= 30) {
            wm.applyDefaultWallpaper(isDark, false);
        } else {
            Log.d(logTag, "setSystemWallpaper: android 12 misbehaves when setting system wallpaper")
        }

        val headerTop = binding.headerTop
        headerTop
            .animate()
            .alpha(0f)
            .setDuration(800)
            .withEndAction { headerTop.isVisible = false }
        val headerBottom = binding.headerBottom
        headerBottom
            .animate()
            .alpha(0f)
            .setDuration(800)
            .withEndAction { headerBottom.isVisible = false }

        transitionTo(R.id.setup_ready)

        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)

            listener?.onSetupFinished()
        }
    }
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // Only a grant changes state, switching later wallpaper handling to the custom path.
            wallpaperDefault = false
        }
    }

        /**
         * Animates a view's layout width and height toward targetWidth and targetHeight.
         * targetView must be set before the animation starts.
         */
        class SizeAnimation : Animation() {

        var targetView: View? = null
        var targetWidth = 0
        var targetHeight = 0


        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

            // Each frame reads the current size, not the size at the start, so every step moves
            // from wherever the previous frame left the view.
            targetView!!.let { v ->
                val oldWidth = v.layoutParams.width
                val oldHeight = v.layoutParams.height
                // Whether both dimensions grow or shrink is decided by comparing heights only. For
                // example, height 100 with target 300 at interpolatedTime 0.5 becomes 100 + 100 =
                // 200.
                if (oldHeight < targetHeight) {

                    val newWidth = oldWidth + (Math.abs(
                        targetWidth - oldWidth
                    ) * interpolatedTime).toInt()

                    val newHeight = oldHeight + (Math.abs(
                        targetHeight - oldHeight
                    ) * interpolatedTime).toInt()


                    v.layoutParams.width = newWidth
                    v.layoutParams.height = newHeight

                } else {

                    val newWidth = oldWidth - (Math.abs(
                        targetWidth - oldWidth
                    ) * interpolatedTime).toInt()

                    val newHeight = oldHeight - (Math.abs(
                        targetHeight - oldHeight
                    ) * interpolatedTime).toInt()


                    v.layoutParams.width = newWidth
                    v.layoutParams.height = newHeight


                }
            // Layout params are changed in place, so requestLayout is needed for the new size to
            // be measured and drawn.
            v.requestLayout()
            }

        }

        /**
         * Returning true tells the framework that this animation changes the view's bounds.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
}
