/*
 * Hosts the prompt card inside a classic View through Compose and fades it in once a one-second
 * delay has passed and the tracked progress equals 1, or whenever DorneDexManager emits an
 * animation event other than Idle. Each tour tap on the card sets the matching flag on the
 * manager, sends the matching prompt event, then flips the view model's floating-prompt expansion.
 * Reset moves the pager position back to 0, sends Reset and marks onboarding active again. Size
 * changes and drag ends both push the stored size value to the manager's pager position.
 */
package com.evbetro.dornedex.presentation.prompt

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.AbstractComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import blur.BlurOverlay
import blur.blurModifier
import blur.rememberBlurState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.PostOnBoardingAnimationAction.Idle
import model.PostOnBoardingAnimationAction.PlayAnimationForState
import model.PromptEvent.Conversations
import model.PromptEvent.NewDrawer
import model.PromptEvent.Reset
import model.PromptEvent.UsageGoal
import model.PromptEvent.Widget
import app.model4.ScreenItem
import motion.defaultTweenSpec
import app.daltezo.DorneDexManager
import promptcard.ExpandablePrompt
import app.theme2.AppTheme

/**
 * Hosts the post-onboarding prompt. It reads and writes the shared DorneDexManager state, so
 * tour taps and resets here take effect outside this view.
 */
@AndroidEntryPoint
class DorneDexView(context: Context, attrs: AttributeSet?) :
    AbstractComposeView(context, attrs, 0) {

    /**
     * Injected by Hilt and read by both Content and onSizeChanged; lateinit throws if either runs
     * before injection.
     */
    @Inject
    lateinit var dorneDexManager: DorneDexManager

    /**
     * Last value taken from onSizeChanged; onDragEnd sends this same value to
     * recordViewPagerPosition again.
     */
    private var width = 0

    @Composable
    override fun Content() {
        // Resolved from the nearest ViewModelStoreOwner, so it is shared with anything else in
        // that owner that asks for DorneDexViewModel.
        val viewModel: DorneDexViewModel = hiltViewModel()
        // Starts at 1f, so until the progress stream first emits, progress counts as complete and
        // does not block the prompt.
        val progress = dorneDexManager.progressTracker.state().progress.asFlow().collectAsState(initial = 1f)
        val animationState = dorneDexManager.animationEventsFlow.collectAsState(Idle)

        // Keyed on the event value, so the effect restarts on each new event; only
        // PlayAnimationForState leads to work.
        LaunchedEffect(key1 = animationState.value, block = {
            if (animationState.value is PlayAnimationForState) {
                // An explicit cast is needed because a State's value is a property read that
                // Kotlin cannot smart-cast.
                val state = animationState.value as PlayAnimationForState
                // Launched in viewModelScope rather than the effect's scope, so the animation is
                // not cancelled when the key changes or this composable leaves.
                viewModel.viewModelScope.launch {
                    onAnimationRequired(
                        viewModel = viewModel,
                        state = state.state
                    )
                }
            }
        })
        var showPrompt by remember {
            mutableStateOf(false)
        }

        val defaultPagerIndex = 0
        // Reveal the prompt one second after the first composition.
        LaunchedEffect(Unit) {
            delay(1000)
            showPrompt = true
        }

        // For example, with progress 0.5 and showPrompt true the card stays hidden while the event
        // is Idle, but a PlayAnimationForState event shows it anyway.
        AnimatedVisibility(visible = (showPrompt && progress.value == 1f) || animationState.value !is Idle,
            enter = fadeIn(defaultTweenSpec()),
            exit = fadeOut(defaultTweenSpec())
        ) {
            AppTheme {
                BlurOverlay {
                    val blurState = rememberBlurState()
                    // onTour sets one manager flag and sends one event per ScreenItem type, then
                    // toggles the floating prompt; trySend does not suspend and its result is
                    // ignored, so an event that cannot be taken is dropped.
                    ExpandablePrompt(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12))
                            .blurModifier(blurState),

                        onDragEnd = {
                            dorneDexManager.recordViewPagerPosition(width)
                        },

                        onTour = { screenItem ->
                            when (screenItem) {
                                is ScreenItem.ConversationsItem -> {
                                    dorneDexManager.conversationsPromptShown = true
                                    dorneDexManager.promptEvents.trySend(Conversations)
                                }

                                is ScreenItem.WidgetItem -> {
                                    dorneDexManager.widgetAddedState.update { true }
                                    dorneDexManager.promptEvents.trySend(Widget)
                                }

                                is ScreenItem.DrawerItem -> {
                                    dorneDexManager.newDrawerPendingState.update { true }
                                    dorneDexManager.promptEvents.trySend(NewDrawer)
                                }

                                is ScreenItem.UsageGoalItem -> {
                                    dorneDexManager.usageGoalPendingState.update { true }
                                    dorneDexManager.promptEvents.trySend(UsageGoal)
                                }
                            }
                            viewModel.toggleFloatingPrompt()
                        },
                        viewModel = viewModel,
                        onReset = {
                            dorneDexManager.recordViewPagerPosition(defaultPagerIndex)
                            dorneDexManager.promptEvents.trySend(Reset)
                            dorneDexManager.launch {
                                // Written from a coroutine on the manager's own scope, launched
                                // after the pager position is reset and the Reset event has been
                                // offered.
                                dorneDexManager.onboardingActive.value = true
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * super runs first, then every size change, including the first layout, is recorded with the
     * manager.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = h
        dorneDexManager.recordViewPagerPosition(width)
    }
}
