/*
 * With position 0, passes the click on to the switch item. Otherwise it halts the onboarding story
 * bar that is currently running, and leaves its progress bar shown.
 */
package app.ui7

import android.view.View
import app.onboarding7.OnboardingStoryFragment
import com.evbetro.uicomponents.view.SettingItemSwitch

class SettingItemSwitchClickListener(private val fragment: Any, private val position: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (position) {
			0 -> {
				(fragment as SettingItemSwitch).handleClick()
			}
			else -> {
				val progressView = (fragment as OnboardingStoryFragment).binding.storiesProgress
				val storyViews = progressView.storyViews
				// Both bounds are checked so that the index is in range: an index at or past the
				// list size, or below 0, stops nothing.
				if (progressView.currentIndex < storyViews.size) {
					val index = progressView.currentIndex
					if (index >= 0) {
						// Stop the currently running story bar and leave its progress visible
						val storyBar = storyViews[index]
						progressView.isRunning = false
						// The listener is removed before cancel, so cancelling does not fire the
						// old listener's callbacks.
						storyBar.progressAnimation?.setAnimationListener(null)
						storyBar.progressAnimation?.cancel()
						storyBar.listener?.onStop()
						storyBar.binding.storyProgress.clearAnimation()
						storyBar.binding.storyProgress.visibility = View.VISIBLE
					}
				}
			}
		}
	}
}
