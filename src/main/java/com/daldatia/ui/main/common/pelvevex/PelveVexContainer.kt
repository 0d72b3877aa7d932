/*
 * Hosts floating prompts inside an inflated blur container, slides itself sideways from a drag
 * offset and an expanded flag, and hides itself when the repository reports an overlay, blur or
 * disabled prompts. Initialisation runs in text order: the first init block sets up the view
 * model, flows and binding, and the second starts observing them through the host activity's
 * lifecycle. A lifecycle observer is registered on attach and removed on detach. On each start it
 * rechecks the default launcher and notification access, adding or removing prompts through
 * setPromptVisible, which recomputes the indicators each time.
 */
package com.daldatia.ui.main.common.pelvevex

import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import bindings.FloatingPromptsContainerBinding
import com.evbetro.uicomponents.old.customviews.ThemeableBlurView
import com.daldatia.R
import com.daldatia.ui.main.MainActivityViewModel
import com.google.android.play.core.appupdate.d_2
import di.AppComponentProvider
import insetstate.ContainerInsetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import launcher.HomeAppUtils
import app.pelvevex.FloatingPromptView
import app.pelvevex.PromptAction
import viewmodels.ActivityUtils
import flow.combine.MergedLiveData
import viewutils.ViewScopes

class PelveVexContainer constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    var expanded = false
    var dragOffset = 0f
    private var translationFactor = 0f

    private val mainActivityVM: MainActivityViewModel?
    private val combinedLiveData: MergedLiveData<Unit>
    private val showFlow: Flow<Boolean>
    val actions: Flow<PromptAction>
    private val overlayVisibleFlow: Flow<Boolean>
    private val promptsEnabledFlow: Flow<Boolean>
    private val blurEnabledFlow: Flow<Boolean>
    private val binding: FloatingPromptsContainerBinding

    init {
        ActivityUtils.initViewModels(context)
        val viewModel = ActivityUtils.getMainActivityViewModel(context)
        mainActivityVM = viewModel
        val repository = AppComponentProvider.getAppComponent(context).promptsRepository()
        // The non-null assertion throws if the context yields no main activity view model, so this
        // view needs that view model to exist.
        combinedLiveData = MergedLiveData(arrayOf(viewModel!!.settingsManager.appearance)) { Unit }
        showFlow = viewModel.showPrompts.asStateFlow()
        actions = Channel<PromptAction>(Channel.UNLIMITED).receiveAsFlow()
        overlayVisibleFlow = repository.overlayVisible
        promptsEnabledFlow = repository.promptsEnabled
        blurEnabledFlow = repository.blurEnabled

        // Inflated without attaching and then added explicitly, so the inflated root becomes this
        // layout's only child at this point.
        val view = LayoutInflater.from(context).inflate(R.layout.sf_floating_prompts_container, this, false)
        addView(view)
        // Throws with the resource name if the inflated layout has no prompt_container child.
        val fpContainer = d_2.b(R.id.prompt_container, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.prompt_container)
            )
        // The cast throws ClassCastException unless the layout root is a ThemeableBlurView.
        view as ThemeableBlurView
        binding = FloatingPromptsContainerBinding(fpContainer)
    }

    /**
     * Fires on every start of the activity, including on returning from the settings screens that
     * the prompts open, so launcher and notification state are rechecked each time.
     */
    private val lifeCycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            updateExcludeFromRecents()
            ViewScopes.viewScope(this@PelveVexContainer).launch {
                // The three calls run in sequence inside one coroutine bound to this view.
                refreshStateIfNeeded()
                resetStateIfNeeded()
                updateSecondPromptSuspend()
            }
        }
    }

    /**
     * Runs after the first init block and the observer property, so every flow and the binding
     * used here are already assigned.
     */
    init {
        getContext().findComponentActivity()?.let { activity ->
            mainActivityVM?.onboardingDock?.dockState?.observe(activity) {
                updateTranslation()
            }
            combinedLiveData.observe(activity) {
                binding.fpContainer.invalidate()
            }

            // repeatOnLifecycle cancels collection below STARTED and restarts it on the next
            // start, when the state flow delivers its current value again.
            activity.lifecycleScope.launch {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    showFlow.collect { show ->
                        expanded = show
                        updateTranslation()
                    }
                }
            }

            // Example: prompts enabled, no overlay but blur on gives false, so the container is
            // GONE; it is visible only when prompts are enabled and both overlay and blur are off.
            val promptsVisibleFlow = combine(overlayVisibleFlow, promptsEnabledFlow, blurEnabledFlow) { overlayVisible, promptsEnabled, blurEnabled ->
                promptsEnabled && !overlayVisible && !blurEnabled
            }
            activity.lifecycleScope.launch {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    promptsVisibleFlow.collect { visible ->
                        visibility = if (visible) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    val firstPrompt = FloatingPromptView(
        R.drawable.ic_group_default,
        false,
        R.string.launcher_not_default_app,
        {
            context.startActivity(Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        },
        context
    )

    val secondPrompt = FloatingPromptView(
        R.drawable.notifications_on,
        true,
        R.string.notification_permission_title,
        {
            context.startActivity(
                Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        },
        context
    )

    val thirdPrompt = FloatingPromptView(
        R.drawable.ic_install_update,
        false,
        R.string.install_update,
        {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        },
        context
    )

    /**
     * Maps dragOffset to a fraction of the width, with a negative factor moving the view right.
     * Examples with width 400: offset 2.5 gives 1 and -400; offset 1.5 gives 0.5 and -200; offset
     * 1 gives 0; offset 0 while not expanded gives -1 and +400; offset 0.5 gives 0 when expanded,
     * otherwise -0.5 and +200.
     */
    fun updateTranslation() {
        translationFactor = when {
            dragOffset >= 2f -> 1f
            dragOffset > 1f -> dragOffset - 1f
            dragOffset <= 0f && !expanded -> -1f
            !(dragOffset < 1f) || expanded -> 0f
            else -> dragOffset - 1f
        }
        translationX = width * -translationFactor
    }

    // Shows the default-launcher prompt while this app is not the home app,
    // and hides the app's task from recents while it is.
    fun updateExcludeFromRecents() {
        // The same check drives both the prompt and the recents flag: the prompt shows only while
        // this app is not the default home app.
        val isHomeDefault = HomeAppUtils.isHomeAppDefault(context)
        firstPrompt.setPromptVisible(!isHomeDefault)
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appTasks = activityManager.appTasks
        if (appTasks.isEmpty()) return
        // Picks the first task whose top activity belongs to this package; if none matches, the
        // recents flag is left unchanged.
        val appTask = appTasks.find { it.taskInfo.topActivity?.packageName == context.packageName }
        appTask?.setExcludeFromRecents(isHomeDefault)
    }

    // Only the first prompt hides its indicator
    fun updateIndicators() {
        with(binding.fpContainer) {
            var visibleCount = 0

            // Only the first child hides the view with that id. For three prompts the result is
            // GONE, VISIBLE, VISIBLE; with no children nothing changes.
            children.forEach { child ->
                if (visibleCount == 0) {
                    (child as FloatingPromptView).findViewById<View>(2131362674).visibility = View.GONE
                } else {
                    (child as FloatingPromptView).findViewById<View>(2131362674).visibility = View.VISIBLE
                }
                visibleCount++
            }
        }
    }

    private suspend fun refreshStateIfNeeded() {
        val prompts = mainActivityVM?.prompts ?: return
        if (prompts.getDefaultLauncherInteraction()) {
            // Clears the flag in a new scope on the prompts dispatcher, and this function returns
            // without waiting for the write.
            CoroutineScope(prompts.dispatcher).launch {
                prompts.setDefaultLauncherInteraction(false)
            }
        }
    }

    private suspend fun updateSecondPromptSuspend() {
        val viewModel = mainActivityVM ?: return
        // The second prompt is added or removed according to whether notification access still
        // needs a prompt.
        val enabled = viewModel.prompts.notificationAccess.isPromptNeeded()
        secondPrompt.setPromptVisible(enabled)
    }

    private suspend fun resetStateIfNeeded() {
        val prompts = mainActivityVM?.prompts ?: return
        if (prompts.getNotificationAccessInteraction()) {
            // Like refreshStateIfNeeded, but for the notification access flag; the reset is
            // launched and not awaited.
            CoroutineScope(prompts.dispatcher).launch {
                prompts.setNotificationAccessInteraction(false)
            }
        }
    }

    /**
     * A prompt with no parent is appended to the end of the container. One already attached is
     * made visible again, with translation reset to 0, alpha animated to 1 and reAppear called.
     * Disabling removes it only if it has a parent. Indicators are recomputed in every case.
     */
    private fun FloatingPromptView.setPromptVisible(enable: Boolean) {
        if (enable) {
            if (parent == null) {
                this@PelveVexContainer.binding.fpContainer.addView(this, -1)
            } else {
                visibility = View.VISIBLE
                visibility = View.VISIBLE
                binding.root.translationX = 0f
                binding.root.animate().alpha(1f)
                reAppear()
            }
        } else {
            if (parent != null) {
                removeFromContainer()
            }
        }
        updateIndicators()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with removal in onDetachedFromWindow, so a view that is attached
        // again does not register a second observer.
        context.findComponentActivity()?.lifecycle?.addObserver(lifeCycleObserver)
    }

    override fun onDetachedFromWindow() {
        context.findComponentActivity()?.lifecycle?.removeObserver(lifeCycleObserver)
        super.onDetachedFromWindow()
    }

    /**
     * Publishes the new height to two places and recomputes the translation, which depends on
     * width. Example: h 200 at density 2 gives 16*2+0.5 = 32.5, truncated to 32, so 232 is stored.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mainActivityVM?.insets?.promptsContainerHeight?.value = h
        updateTranslation()

        // Height of the prompts plus a 16dp margin
        ContainerInsetState.promptContainerHeight.value =
            h + (16f * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}

// Walks up the ContextWrapper chain until a ComponentActivity is found
private fun Context.findComponentActivity(): ComponentActivity? {
    var current: Context = this
    // Same lookup as the helper in the haptic view, repeated as a file-private copy.
    while (current is ContextWrapper) {
        if (current is ComponentActivity) return current
        current = current.baseContext
    }
    return null
}
