/*
 * Runs the onboarding flow as a Compose screen in the dark theme. onCreate takes the starting
 * route from the intent or a saved preference, then starts loading the latest quiz guess and an
 * app sync in the background. After that it inflates the layout and sets the Compose content.
 * onResume rereads the system permission states into the view model and asks the quiz model to
 * check permissions again. Launcher.start opens the activity with fade animations, and a back
 * press after opening from settings saves the Welcome route.
 */
package com.evbetro.onboarding

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import base.BaseOnboardingActivity
import app.binding.ComposeViewsBinding
import com.evbetro.onboarding.presentation.OnBoardingViewModel
import com.evbetro.onboarding.presentation.QuizViewModel
import com.google.android.play.core.appupdate.d_2
import di.appComponent
import display.WindowHelper
import home.isHomeAppDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notifications.isNotificationListenerEnabled
import permissions.PermissionUtils
import app.onboarding.routes.Route
import shortcuts.Shortcuts.ShortcutHost
import app.theme2.AppTheme
import app.theme2.ThemeMode

class OnBoardingActivity : BaseOnboardingActivity(), ShortcutHost {
    /**
     * The launcher is registered while the activity is constructed, since registration must happen
     * before the activity starts; its callback does nothing with the result.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }
    /**
     * This reads binding, so it throws if accessed before onCreate assigns it.
     */
    override val rootView: View get() = binding.contentView

    private lateinit var binding: ComposeViewsBinding
    /**
     * Filled from the intent extra in onCreate and read in onBackPressed.
     */
    private var fromSettings = false

    private val onBoardingViewModel: OnBoardingViewModel by viewModels()
    private val quizViewModel: QuizViewModel by viewModels()

    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
    override fun onBackPressed() {
        // When opened from settings, the Welcome route is saved on the IO dispatcher before the
        // activity is left.
        if (fromSettings) {
            val model = onBoardingViewModel
            val route = Route.Welcome
            model.viewModelScope.launch(Dispatchers.IO) { model.saveRoute(route) }
        }
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        fromSettings = intent.getBooleanExtra("fromSettings", false)
        // The intent extra takes precedence over the route saved in NEW_ONBOARDING_SP; if both are
        // null, Route.fromRoute receives null.
        val route = intent.getStringExtra("route") ?: getSharedPreferences("NEW_ONBOARDING_SP", MODE_PRIVATE)
            .getString("route", null)
        val initialRoute = Route.fromRoute(route)
        // Every creation overwrites ONBOARDING_STEP with -4. The KTX edit block applies the change
        // asynchronously by default.
        getSharedPreferences("NEW_ONBOARDING_SP", MODE_PRIVATE)
            .edit { putInt("ONBOARDING_STEP", -4) }
        val quizModel = quizViewModel
        quizModel.viewModelScope.launch(Dispatchers.IO) { quizModel.loadLatestGuess() }
        val appSyncer = appComponent.appSyncer
        // The flow is cold, so appSyncer.sync() runs only when it is collected, and runs again on
        // each collection.
        val appList = flow { emit(appSyncer.sync()) }
        val state = Lifecycle.State.CREATED
        lifecycleScope.launch(Dispatchers.IO) {
            // Collection starts once the lifecycle reaches CREATED and is cancelled when the
            // activity is destroyed.
            repeatOnLifecycle(state) { appList.collect() }
        }
        val view = layoutInflater.inflate(R.layout.activity_onboarding, null, false)
        // A missing compose_view makes the result null, and the NullPointerException then names
        // the missing resource.
        val composeView = d_2.b(R.id.compose_view, view) as ComposeView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.compose_view)
            )
        // The layout's root must be a LinearLayout; any other root type makes this cast throw.
        val layout = view as LinearLayout
        // The same LinearLayout is passed as both the binding's root and its content view.
        binding = ComposeViewsBinding(layout, composeView, layout)
        setContentView(layout)
        WindowHelper.configure(this)
        binding.rootView.setContent {
            AppTheme(ThemeMode.DARK) {
                OnBoardingRoot(this@OnBoardingActivity, initialRoute)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-check the permissions the user may have changed in system settings
        val model = onBoardingViewModel
        val usageAccess = model.usageAccessMonitor
        // The monitor's own usage-access flow is refreshed first; the same check is then repeated
        // for the screen state below.
        usageAccess.hasUsageAccess.update {
            PermissionUtils.isGranted("USAGE_ACCESS", usageAccess.context, false)
        }
        val context = usageAccess.context
        val hasUsageAccess = PermissionUtils.isGranted("USAGE_ACCESS", context, false)
        val canDrawOverlays = Settings.canDrawOverlays(context)
        val isDefaultHome = isHomeAppDefault(context)
        val hasNotificationAccess = isNotificationListenerEnabled(context)
        // All four permission fields are written in one update, so observers never see only some
        // of them changed.
        model.state.update {
            it.copy(
                hasUsageAccess = hasUsageAccess,
                canDrawOverlays = canDrawOverlays,
                isDefaultHome = isDefaultHome,
                hasNotificationAccess = hasNotificationAccess
            )
        }
        val quizModel = quizViewModel
        // The quiz model runs its permission check on the IO dispatcher, separately from the
        // onboarding state update above.
        quizModel.viewModelScope.launch(Dispatchers.IO) { quizModel.checkPermissions() }
    }

    companion object Launcher {
        /**
         * A null route makes onCreate fall back to the route saved in preferences.
         */
        fun start(activity: Activity, route: String?, fromSettings: Boolean) {
            val options = ActivityOptions
                .makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out)
                .toBundle()
            activity.startActivity(
                Intent(activity, OnBoardingActivity::class.java)
                    .putExtra("route", route)
                    .putExtra("fromSettings", fromSettings),
                options
            )
        }
    }
}
