/*
 * Derives screen state from the dock, inset and input-bar sources. Swiping is allowed only while
 * the dock section is TILES and the bar is not expanded. The bottom inset passes through
 * unchanged. A progress value, starting at 0f, drives a padding that slides between the bottom
 * inset and the top padding.
 */
package app.pages

import androidx.lifecycle.J_2
import androidx.lifecycle.K_2
import androidx.lifecycle.b0_2
import app.insets.DockSection
import app.insets2.InsetsViewModel
import app.ui.modes.OnboardingDock
import flow.combine.MergedLiveData
import inputbar.InputBarManager

class PageSelectionViewModel(
    pageSelectionManager: OnboardingDock,
    insetsManager: InsetsViewModel,
    inputBarManager: InputBarManager,
) {

    val isSwipeEnabled: MergedLiveData<Boolean> = MergedLiveData(
        pageSelectionManager.section,
        inputBarManager.barExpandedLive
    ) {
        // A null bar state counts as not expanded, because only an explicit true blocks swiping.
        inputBarManager.barExpandedLive.value != true &&
            pageSelectionManager.section.value == DockSection.TILES
    }

    val insets: MergedLiveData<Int> = insetsManager.totalBottom

    val progressState = K_2(0f)
    val progressLive: J_2<Float> = b0_2.a(progressState)

    val gridColumns = K_2(4)

    // Moves from the bottom inset towards the top padding as the progress goes from 0 to 1.
    val paddingPx: MergedLiveData<Int> = MergedLiveData(insetsManager.paddingTop, insets, progressLive) {
        // Missing values fall back to 0. For example, paddingTop 40, totalBottom 100 and progress
        // 0.5 give 100 + 0.5 * (40 - 100) = 70, and toInt truncates any fraction.
        val paddingTop = insetsManager.paddingTop.value ?: 0
        val totalBottom = insetsManager.totalBottom.value ?: 0
        val progress = progressLive.value ?: 0f
        (totalBottom + progress * (paddingTop - totalBottom)).toInt()
    }

}
