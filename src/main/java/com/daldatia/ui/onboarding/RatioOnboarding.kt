/*
 * Runs a multi-page onboarding flow whose position is an integer step kept in private
 * SharedPreferences. Each time the view model's ready flow emits while the activity is started,
 * the layout is inflated, the theme is adjusted and the stored step picks the fragment to show.
 * The show methods then overwrite the step, and the fragment listener callbacks move between
 * pages. onPause and finish write the step back. Back presses either return to the first page or
 * raise a bottom sheet.
 */
package com.daldatia.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.R
import com.daldatia.R.anim
import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment
import shortcuts.ShortcutHosts as DrawerItem
import app.handlers.DurationFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import locale.LocaleUtils
import app.onboarding3.AlwaysTrueFunction
import app.onboarding3.BaseRatioOnboardingActivity
import app.onboarding3.ClickRunnable
import app.onboarding3.OnBoardingViewModel2
import app.onboarding3.ReturnFunction
import app.onboarding4.OnboardingLanguageFragment
import app.onboarding7.OnboardingStoryFragment
import app.sheets.FullBottomSheet
import windowutil.WindowHelper

class RatioOnboarding ( ) : BaseRatioOnboardingActivity(), OnboardingLanguageFragment.Listener, OnboardingStoryFragment.OnFinishedListener, OnboardingSetupFragment.OnSetupListener,
    DrawerItem.ShortcutHost {

    val TAG: String? = RatioOnboarding::class.java.getSimpleName()
    var bottomSheet: FullBottomSheet? = null

    /**
     * Step values in use: 0 for the OnboardingLanguageFragment page, 1 for the
     * OnboardingStoryFragment page, 3 and up for setup pages, and -3 once finish has run.
     */
    var onboardingStep = -1
    private val SHARED_PREFERENCES_NEW_ONBOARDING = "NEW_ONBOARDING_SP"

    private val SP_KEY_ONBOARDING_STEP = "ONBOARDING_STEP"
    val viewModel: OnBoardingViewModel2 by viewModels<OnBoardingViewModel2>()

    override fun getRootLayout(): View = findViewById(R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before enableEdgeToEdge and super.onCreate so it applies when the
        // window and views are created.
        setTheme(2131952411)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The flag lives in the ViewModel, so it survives configuration changes and is set only
        // once per ViewModel instance.
        if (!viewModel.checked) {

            viewModel.checked = true

        }

        val readyFlow = viewModel.readyFlow
        lifecycleScope.launch {
            // Collection restarts every time the activity returns to STARTED, and collectLatest
            // cancels an unfinished run. Each emission re-inflates the layout and re-reads the
            // stored step.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                readyFlow.collectLatest {
                    setContentView(2131558433)
                    WindowHelper.setup(this@RatioOnboarding)
                    setupWindow(false)
                    val controller = themeController
                    val themeManager = controller.themeManager
                    // Theme value 4 is replaced by 2 and 3 by 1 before any page is shown.
                    if (themeManager.theme == 4) {
                        controller.applyTheme(2)
                    }
                    if (themeManager.theme == 3) {
                        controller.applyTheme(1)
                    }
                    // Resume at the step stored in preferences
                    val step = getSharedPreferences(SHARED_PREFERENCES_NEW_ONBOARDING, MODE_PRIVATE)
                        .getInt(SP_KEY_ONBOARDING_STEP, -1)
                    onboardingStep = step
                    // Example: a stored 5 opens showSetupStep(2), and a stored -3 left by finish
                    // shows the first page again.
                    when (step) {
                        -3, -2, -1, 0 -> showWelcomeStep()
                        1 -> showLanguageStep()
                        3 -> showSetupStep(0)
                        else -> showSetupStep(step - 3)
                    }
                }
            }
        }

    }

    /**
     * apply() writes asynchronously but updates the in-memory preferences at once. This method is
     * called from onPause and finish.
     */
    fun setOnboardingStepToSP() {
        Log.d(TAG, DurationFormatter.format(onboardingStep, "setOnboardingStepToSP: onboardingStep="))
        val sharedPreferences = this.getSharedPreferences(SHARED_PREFERENCES_NEW_ONBOARDING, MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt(SP_KEY_ONBOARDING_STEP, onboardingStep)
        editor.apply()
    }

    /**
     * Replaces the container with OnboardingLanguageFragment and adds it to the back stack.
     */
    fun showWelcomeStep() {
        this.onboardingStep = 0

        this.supportFragmentManager.beginTransaction().also {
            it.setCustomAnimations(anim.fab_in, anim.fab_out, anim.fab_in, anim.fab_out)
            it.replace(R.id.fragment_container, OnboardingLanguageFragment(), null)
            it.addToBackStack(OnboardingLanguageFragment::class.java.getCanonicalName())
            it.commit()

        }


    }

    /**
     * The step is reset to 3 whatever page is requested. The page index reaches the fragment only
     * through the "STEP" argument, and onStepChanged later refines the stored value.
     */
    fun showSetupStep(step: Int) {
        this.onboardingStep = 3
        this.supportFragmentManager.beginTransaction().also {

            it.setCustomAnimations(anim.fab_in, anim.fab_main_hide, anim.fab_in, anim.fab_main_hide)
            it.replace(R.id.fragment_container, OnboardingSetupFragment().apply {
                arguments = Bundle().apply {
                    this.putInt("STEP", step)
                }
            }, null)
            it.addToBackStack(OnboardingSetupFragment::class.java.getCanonicalName())
            it.commit()


        }

    }

    /**
     * Despite the name, this shows OnboardingStoryFragment and marks step 1.
     */
    fun showLanguageStep() {
        onboardingStep = 1
        this.supportFragmentManager.beginTransaction().apply {

            this.setCustomAnimations(anim.fab_in, anim.fab_out, anim.fab_in, anim.fab_out)
            this.replace(R.id.fragment_container, OnboardingStoryFragment(), null)
            this.addToBackStack(OnboardingStoryFragment::class.java.getCanonicalName())
            this.commit()

        }

    }

    override fun attachBaseContext(newBase: Context?) {

            // Wrapping the context here applies LocaleUtils before resources are loaded. A null
            // newBase throws at the non-null assertion.
            super.attachBaseContext(LocaleUtils.wrap(newBase!!))

    }

    override fun onLanguageStepFinished() {
        Log.d(TAG, "onLanguageStepFinished: ")
        showLanguageStep()
    }

    override fun onSetupComplete() {
        Log.d(TAG, "onReturnFromSetup: ")
        showLanguageStep()
    }

    override fun onExitRequested() {
        showWelcomeStep()
    }

    /**
     * Stores -3 before super.finish. It then reads the value back only to log it, which already
     * shows -3 because apply updated memory.
     */
    override fun finish() {
        onboardingStep = -3
        setOnboardingStepToSP()

        val sharedPreferences = this.getSharedPreferences(SHARED_PREFERENCES_NEW_ONBOARDING, MODE_PRIVATE)
        val step = sharedPreferences.getInt(SP_KEY_ONBOARDING_STEP, -1)
        Log.d(TAG, DurationFormatter.format(step, "finish: get onboardingStep FromSP="))
        super.finish()
        // Replaces the closing animation with a fade out.
        this.overridePendingTransition(0, anim.fade_out)

    }



    // Setup pages are stored from 3 on; the values -2 and -3 are left as they are
    override fun onStepChanged(step: Int) {
        // Example: setup page 2 stores 5, which the when in onCreate turns back into
        // showSetupStep(2).
        if (onboardingStep != -2 && onboardingStep != -3) {
            onboardingStep = step + 3
        }
    }

    override fun onSetupSkipped() {
        Log.d(TAG, "onSetupStepFinished: ")
        // The container fades to fully transparent, and only after the animation ends does
        // ClickRunnable(this, 0) run.
        this.findViewById<FrameLayout>(R.id.fragment_container).animate().alpha(0.0f).withEndAction(ClickRunnable(this, 0))
    }

    override fun onStoriesCompleted() {
        Log.d(TAG, "onStoryStepFinished: ")
        showSetupStep(0)
    }

    override fun onBackPressed() {
        Log.d(TAG, "onBackPressed: override")
        // Only step 1 goes back to the first page. Super is never called, so the back stack is not
        // popped.
        if (onboardingStep ==1) {
            showWelcomeStep()

        } else {
            lifecycleScope.launch {
                val current = bottomSheet
                // The check keeps a second sheet from stacking while one is still added.
                if (current == null || !current.isAdded) {
                    // The new sheet is stored in bottomSheet so the next back press can see it.
                    FullBottomSheet(
                        2131887007,
                        null,
                        2131887006,
                        2131886274,
                        AlwaysTrueFunction.INSTANCE,
                        2131886328,
                        ReturnFunction(this@RatioOnboarding, 0)
                    ).also { bottomSheet = it }
                        .show(supportFragmentManager, "FullBottomSheetFragment")
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Persisting on pause lets a later onCreate resume at this step.
        setOnboardingStepToSP()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    companion object

}
