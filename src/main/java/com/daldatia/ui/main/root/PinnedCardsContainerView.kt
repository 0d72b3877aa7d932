/*
 * Hosts a Compose view that renders pinned cards from a state flow built out of several
 * main-activity view-model signals. Construction looks up three view models through the context
 * and throws if any is missing. The uiState flow combines eight inputs, but only the
 * docked-conflict and recovery-mode values shape the PinnedCardsCityState it emits; the other
 * inputs only make it recompute. The init block finds the hosting ComponentActivity, starts
 * collectors and observers tied to that activity's lifecycle, and adds the ComposeView.
 * onSizeChanged passes the new height to the insets holder and emits on refreshTrigger.
 */
package com.daldatia.ui.main.root

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evbetro.root2.settings.Root2SettingsViewModel
import com.daldatia.MainActivity
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import com.daldatia.ui.main.MainActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import flows.combineFlowsForCity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import pinnedstate.PinnedCardsCityState
import prefs.Preferences.Companion.getBoolean
import premium.getPremiumSettings
import rootaccess.RootAccessHolder
import scopes.viewScope
import viewmodels.getMainActivityViewModel
import viewmodels.getPinnedWidgetViewModel
import app.widget4.AppWidgetHostCache

@AndroidEntryPoint
class PinnedCardsContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs, 0) {

    /**
     * Written by the docked-conflict LiveData observer in init.
     */
    private var hasDockedCardConflict = false

    /**
     * Holds whether the last pinned-card list was non-empty; written by the observer in init.
     */
    private var hasPinnedCards = false

    /**
     * requireNotNull throws IllegalArgumentException with this message when the context yields no
     * view model, so inflating the view outside that host fails at once.
     */
    val mainActivityVM: MainActivityViewModel =
        requireNotNull(context.getMainActivityViewModel()) {
            "This view can only be used inside MainActivity"
        }

    @Inject
    lateinit var appWidgetHost: AppWidgetHostCache

    /**
     * Takes the first ComponentActivity in the wrapper chain; if there is none, or it is not
     * MainActivity, the block yields null and the elvis below throws.
     */
    private val root2SettingsViewModel: Root2SettingsViewModel = run {
        var ctx: Context = context
        var activity: ComponentActivity? = null
        // The loop ends at the first context that is not a ContextWrapper, which leaves activity
        // null.
        while (ctx is ContextWrapper) {
            if (ctx is ComponentActivity) {
                activity = ctx
                break
            }
            ctx = ctx.baseContext
        }
        (activity as? MainActivity)?.settingsViewModel
    }
        ?: throw IllegalArgumentException("This view can only be used inside MainActivity")

    private val pinnedWidgetViewModel =
        requireNotNull(context.getPinnedWidgetViewModel()) {
            "This view can only be used inside MainActivity"
        }

    /**
     * Read once at construction, with true as the default, so a later change to the setting does
     * not reach an existing view.
     */
    private val useNewPinnedThirdParty =
        getPremiumSettings().getBoolean("USE_NEW_PINNED_THIRD_PARTY", true)

    /**
     * An extra combine input whose emissions make uiState recompute without any other input
     * changing.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>()

    /**
     * Example: isRecoveryMode = true and dockedConflict = false give PinnedCardsCityState(false,
     * useNewPinnedThirdParty, false, 1.0f). The onStart emits give the card count and the trigger
     * a first value. distinctUntilChanged drops states equal to the previous one. Lazily starts
     * the upstream at the first subscriber and keeps it running in viewScope; the initial value is
     * served until then.
     */
    private val uiState =
        combineFlowsForCity(
            mainActivityVM.isAnimating,
            mainActivityVM.pinnedSummary.cardCount.asFlow().onStart { emit(0) },
            mainActivityVM.contentPatchState.hasDockedCardConflict.asFlow(),
            mainActivityVM.contentPatchState.pinnedCards.asFlow(),
            mainActivityVM.isRecoveryMode,
            RootAccessHolder.isRooted,
            root2SettingsViewModel.featureDisabled,
            refreshTrigger.onStart { emit(Unit) },
        ) { _, _, dockedConflict, _, isRecoveryMode, _, _, _ ->
            PinnedCardsCityState(!isRecoveryMode, useNewPinnedThirdParty, dockedConflict, 1.0f)
        }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .stateIn(
                scope = viewScope(),
                started = SharingStarted.Lazily,
                initialValue = PinnedCardsCityState(true, true, false, 1.0f),
            )

    /**
     * If no ComponentActivity is found, nothing below runs: no collectors start and no ComposeView
     * is added.
     */
    init {
        // Walk up the context wrappers to find the hosting activity.
        var ctx: Context = context
        var activity: ComponentActivity? = null
        while (ctx is ContextWrapper) {
            if (ctx is ComponentActivity) {
                activity = ctx
                break
            }
            ctx = ctx.baseContext
        }

        if (activity != null) {
            activity.lifecycleScope.launch {
                // repeatOnLifecycle stops collecting when the activity drops below STARTED and
                // restarts when it returns; each new state requests a layout pass.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    uiState.collectLatest { requestLayout() }
                }
            }

            activity.lifecycleScope.launch {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    pinnedWidgetViewModel.removeEventFlow.collectLatest { event ->
                        Toast.makeText(context, event.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // LiveData observers are bound to the activity's lifecycle, not to this view's
            // attachment.
            mainActivityVM.contentPatchState.hasDockedCardConflict.observe(activity) { hasConflict ->
                hasDockedCardConflict = hasConflict
            }

            activity.lifecycleScope.launch {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each recovery-mode value emits on refreshTrigger.
                    mainActivityVM.isRecoveryMode.collectLatest { refreshTrigger.tryEmit(Unit) }
                }
            }

            activity.lifecycleScope.launch {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    mainActivityVM.isAnimating.collectLatest { invalidate() }
                }
            }

            mainActivityVM.contentPatchState.pinnedCards.observe(activity) { cards ->
                hasPinnedCards = cards.isNotEmpty()
            }

            // The ComposeView gets the StateFlow itself, not a snapshot. With WRAP_CONTENT height,
            // the container's height follows the content, which in turn drives onSizeChanged.
            val view = ComposeView(this.context)
            view.setContent {
                PinnedCardsRootContent(cityState = uiState)
            }
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            addView(view)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Hands the new height h to the bottom-padding holder; refreshTrigger then makes uiState
        // recompute.
        mainActivityVM.insets.bottomPadding.k(h)
        refreshTrigger.tryEmit(Unit)
    }
}
