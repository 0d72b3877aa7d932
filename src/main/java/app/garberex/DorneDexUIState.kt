/*
 * Holds the prompt screen state: four steps, none finished by default, progress text matching that
 * count, and animation fields used while a step-finish animation plays.
 */
package app.garberex

import app.model4.ScreenItem

internal data class DorneDexUIState(
    val floatingPromptState: ContainerOwner = ContainerOwner.COLLAPSED,
    val dorneDexSteps: List<ScreenItem> = listOf(
        ScreenItem.UsageGoalItem(),
        ScreenItem.DrawerItem(),
        ScreenItem.WidgetItem(),
        ScreenItem.ConversationsItem()
    ),
    val stepsCompletedText: String = "0/4",
    val isResetRequired: Boolean = false,
    val animationState: ScreenItem = ScreenItem.UsageGoalItem(),
    val isStepFinishAnimationStarted: Boolean = false,
)
