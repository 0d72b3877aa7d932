/*
 * Changes a tile's look around its fingerprint Lottie animation. On start, the icon and label fade
 * out over 250 ms and the notification dot and highlight are hidden. The first end negates the
 * speed and calls r(), and a later end with negative speed calls o(). On cancel, the progress
 * resets, the listeners are removed and the tile is restored from the entity's flags.
 */
package app.search2

import android.animation.Animator
import android.view.View
import app.ui.binding.TileItemBinding
import com.evbetro.uicomponents.old.customviews.ThemeableLottieView

class FingerprintAnimationListener(
    private val binding: TileItemBinding,
    private val lottieView: ThemeableLottieView,
    private val binding1: SearchTileItemViewEntity
) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // With the 2.0 speed set by DashboardAction, the first end makes it -2.0, so the
            // second end takes the o() branch.
            if (lottieView.speed < 0.0f)
                lottieView.o()
            else {
                lottieView.setSpeed(-lottieView.speed)
                lottieView.r()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            lottieView.apply {
                progress = 0.0f
                g.d.removeAllListeners()
            }

            binding.appIcon.animate().alpha(1.0f)
                    .setDuration(250).start()
            binding.appLabel.animate().alpha(1.0f)
                    .setDuration(250).start()
            // The dot and the highlight come back only if the entity asks for them; otherwise they
            // become GONE.
            binding.searchNotificationDot.visibility =
                if (binding1.showNotificationDot) View.VISIBLE else View.GONE
            binding.highlightLayout.viewHighlight.visibility =
                if (binding1.highlight) View.VISIBLE else View.GONE
        }

        override fun onAnimationStart(animation: Animator) {
            binding.appIcon.animate().alpha(0f).setDuration(250).start()
            binding.appLabel.animate().alpha(0f).setDuration(250).start()
            // INVISIBLE keeps the dot's layout space during the animation, while the highlight is
            // removed from layout with GONE.
            binding.searchNotificationDot.visibility = View.INVISIBLE
            binding.highlightLayout.viewHighlight.visibility = View.GONE
        }
    }
