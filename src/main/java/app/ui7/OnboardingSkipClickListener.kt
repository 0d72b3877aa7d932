/*
 * Click listener whose position chooses the target: position 0 runs the switch item's click
 * handling; any other position logs and ends the onboarding stories through the progress view's
 * listener. A fragment of the wrong type throws ClassCastException.
 */
package app.ui7

import android.util.Log
import android.view.View
import app.onboarding7.OnboardingStoryFragment
import com.evbetro.uicomponents.view.SettingItemSwitch

class OnboardingSkipClickListener(
	private val fragment: Any,
	private val position: Int
) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (position) {
			0 -> {
				(fragment as SettingItemSwitch).handleClick()
			}
			else -> {
				val progressView = (fragment as OnboardingStoryFragment).binding.storiesProgress
				Log.d(progressView._tag, "skipStories: OnboardingStory")
				// Nothing happens if no stories listener is set.
				progressView.storiesListener?.onComplete()
			}
		}
	}
}
