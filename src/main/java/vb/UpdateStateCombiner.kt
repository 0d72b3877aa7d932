/*
 * Derives an AppCandidate from layout and visibility flags and, as a side effect, copies isVisible
 * and flagState onto the container view before returning.
 */
package vb

import com.daldatia.ui.main.root.PinnedCardsContainerView

import cards.AppCandidate

import app.insets.DockSection

fun UpdateStateCombiner(
    containerView: PinnedCardsContainerView,
    isEnabled: Boolean,
    flagState: Boolean?,
    progress: Float,
    layoutMode: DockSection,
    isCollapsed: Boolean,
    isSelected: Boolean,
    isVisible: Boolean
): AppCandidate {
    val isRootV2 = layoutMode == DockSection.ROOT_V2 && isSelected
    val isTiles = layoutMode == DockSection.TILES || isVisible
    containerView.cardsVisible = isVisible
    containerView.flagState = flagState!!
    // The first value is true only when the code is enabled, flagState is true, the view is not
    // collapsed and it is not selected in ROOT_V2; for example, ROOT_V2 with isSelected true gives
    // false.
    return AppCandidate(
        (isEnabled && flagState && !isRootV2) && !isCollapsed,
        isVisible,
        isTiles,
        progress
    )
}
