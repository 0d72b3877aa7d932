/*
 * Pauses the current story's progress while a finger is down and decides whether the release still
 * counts as a click. ACTION_DOWN stores the time in the fragment's `lastTouchTime` and pauses the
 * active item's animation. ACTION_UP resumes it and returns true only when the press lasted longer
 * than `longPressThreshold`. Returning true consumes the release, so a hold just pauses, while a
 * short tap also reaches the area's click listener.
 */
package app.onboarding7

import android.view.MotionEvent
import android.view.View
import com.evbetro.uicomponents.story.StoryItemView
import tj.s_2

class StoryTouchListener(
    val fragment: OnboardingStoryFragment
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val self = fragment
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                self.lastTouchTime = System.currentTimeMillis()
                val storyView = self.binding.storiesProgress
                val index = storyView.currentIndex
                if (index >= 0) {
                    // The lookup may yield null, which the `let` below skips.
                    val currentView = s_2.Y(index, storyView.storyViews) as StoryItemView?
                    currentView?.let { item ->
                        val anim = item.progressAnimation
                        // Only an animation that is running gets paused, with its offset reset to
                        // 0.
                        if (anim != null && !anim.paused) {
                            anim.pauseOffset = 0L
                            anim.paused = true
                        }
                    }
                }
                // Returning false lets the view keep handling the press, so a click can still fire
                // on release.
                false
            }
            MotionEvent.ACTION_UP -> {
                val touchTime = System.currentTimeMillis() - self.lastTouchTime
                val storyView = self.binding.storiesProgress
                val index = storyView.currentIndex
                if (index >= 0) {
                    val currentView = s_2.Y(index, storyView.storyViews) as StoryItemView?
                    currentView?.let { item ->
                        item.progressAnimation?.paused = false
                    }
                }
                // For example, a 700 ms press gives 700 > 500, which is true and suppresses the
                // click; a 200 ms press gives false and the click runs.
                touchTime > self.longPressThreshold
            }
            else -> false
        }
    }
}
