/*
 * Turns each Option state into a change on the activity. It can show a sheet or dialog through the
 * support fragment manager, all under the same tag string, toggle the onboarding, overlay and
 * syroTo views, or navigate the dock. In the branches that set both views directly, the onboarding
 * and syroTo views switch as a pair, so showing one hides the other. Branches that start longer
 * work launch it in the activity's lifecycleScope, so emit returns without waiting for that work.
 */
package com.daldatia

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.insets.DockSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model4.Option
import dornedex.dismiss.DorneDexDismissDialog
import app.onboarding.sheet.CloseSheet
import app.onboarding.sheet.IntroSheet
import app.onboarding.sheet.PromoSheet

class InitObserversUiStateHandler(private val activity: MainActivity) {
  suspend fun emit(uiState: Option) {
    when (uiState) {

      Option.ShowIntro -> IntroSheet().show(activity.supportFragmentManager, "javaClass")

      // The onboarding view is hidden before the dismiss dialog appears, so the dialog is not
      // shown on top of it.
      Option.ShowDismissDialog -> {
        activity.binding.onboardingView.isVisible = false
        DorneDexDismissDialog().show(
          activity.supportFragmentManager,
          "javaClass",
        )
      }

      Option.ShowOverlay -> activity.binding.overlayView.isVisible = true

      Option.HideOverlay -> activity.binding.overlayView.isVisible = false

      Option.ContinueOnboarding -> {
        activity.binding.onboardingView.isVisible = false
        activity.binding.syroToView.isVisible = true
        activity.binding.syroToView.label = activity.getString(R.string.continue_on_boarding_label)
        activity.binding.syroToView.rightIcon = R.drawable.ic_chevron_right
        CloseSheet().show(activity.supportFragmentManager, "javaClass")
      }

      // Only the label and icon change here; visibility stays as earlier states such as
      // ContinueOnboarding left it.
      Option.ContinueCustomize -> {
        activity.binding.syroToView.label = activity.getString(R.string.continue_on_boarding_label_customize)
        activity.binding.syroToView.rightIcon = R.drawable.ic_chevron_right
      }

      Option.ShowSyroTo -> activity.setSyroToVisible(true)

      Option.ShowOnboarding -> {
        activity.binding.onboardingView.isVisible = true
        activity.binding.syroToView.isVisible = false
      }

      Option.ShowTilePrompt ->
        activity.binding.syroToView.showLabel(activity.getString(R.string.guide_prompt_tile), false)

      Option.HideSyroTo -> activity.setSyroToVisible(false)

      Option.HideOnboarding -> activity.binding.onboardingView.isVisible = false

      Option.OpenTree -> {
        activity.viewModel.dockNavigator.navigate(DockSection.TREE, activity)
        activity.lifecycleScope.launch { activity.showFadingPanel() }
      }

      Option.AddTiles -> {
        // addTilesToDrawer runs on the IO dispatcher, off the main thread, within the activity's
        // lifecycle scope.
        activity.lifecycleScope.launch(Dispatchers.IO) { addTilesToDrawer() }
      }

      Option.OpenRoot -> {
        activity.viewModel.dockNavigator.navigate(DockSection.ROOT_V2, activity)
        activity.lifecycleScope.launch { activity.showFadingPanelContext() }
      }

      Option.ShowPromo -> PromoSheet().show(activity.supportFragmentManager, "javaClass")
    }
  }
}
