/*
 * Drives a dock item's views around a Lottie animation that plays forward once and then in
 * reverse. Starting fades the icon and label out over 250 ms and hides the notification dot.
 * Cancelling resets progress, removes listeners, fades the icon and label back and restores the
 * dot.
 */
package app.dock

import android.animation.Animator
import android.view.View
import app.ui.binding.DockBinding
import com.evbetro.uicomponents.old.customviews.ThemeableLottieView

class DockNotificationDotAnimatorListener(
    private val binding: DockBinding, private val itemEntity: DockItemViewEntity,
    private val lottieView: ThemeableLottieView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        binding.icon.animate().alpha(0f).setDuration(250).start()
        binding.label.animate().alpha(0f).setDuration(250).start()
        // INVISIBLE keeps the dot's layout space while it is hidden.
        binding.dockNotificationDot.visibility = View.INVISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Play forward once, then reverse back to the start
        if (lottieView.speed < 0f) {
            lottieView.o()
            return
        } else {
            lottieView.speed = -lottieView.speed
            lottieView.r()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        lottieView.setProgress(0f)
        lottieView.g.d.removeAllListeners()

        binding.icon.animate().alpha(1f).setDuration(250).start()
        binding.label.animate().alpha(1f).setDuration(250).start()

        // The dot returns only when the entity asks for it; otherwise GONE frees its space.
        binding.dockNotificationDot.visibility = if (itemEntity.showNotificationDot)
            View.VISIBLE
        else View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
