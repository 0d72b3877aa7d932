/*
 * DrawerViewHolder registers this on its drawer icon view. At each animation end it chooses a
 * runnable and a delay from the playback speed, and on cancel it drops both pending runnables.
 */
package app.mainlist.viewholder

import android.animation.Animator
import app.settings.general.ActionRunnable
import app.settings.general.SwitchRunnable

/** Posts a follow-up runnable after each drawer icon animation while the drawer is open. */
class DrawerAnimationListener(private val holder: DrawerViewHolder) : Animator.AnimatorListener {

    /**
     * Public so that DrawerViewHolder can remove these exact instances from the icon's callbacks.
     */
    val hideRunnable = SwitchRunnable(holder, 2)
    val showRunnable = ActionRunnable(holder, 5)

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {

        // A speed of exactly 0.5 is the forward play started by the holder's collector; any other
        // speed, such as applyProgress's -0.5, selects the hide path.
        val textOutRunnable = if (holder.binding.drawerIcon.speed == 0.5f) {
            showRunnable
        } else {
            hideRunnable
        }

        // Forward play waits 1000 ms; any other speed waits 5000 ms.
        val offset = if (holder.binding.drawerIcon.speed == 0.5f) 1000L else 5000L

        if (holder.isOpen) {
            holder.binding.drawerIcon.postDelayed(textOutRunnable, offset)
        }

    }

    /**
     * Removes both runnables, so a follow-up posted by an earlier end cannot fire after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
        holder.binding.drawerIcon.apply {
            removeCallbacks(hideRunnable)
            removeCallbacks(showRunnable)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
