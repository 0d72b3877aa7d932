/*
 * Runs a timed hint: after two seconds the dock hint fades in, five seconds later it fades out,
 * and once that animation ends the view is gone and the callback runs.
 */
package app.mainlist

import android.view.View
import android.view.animation.Animation
import app.launcher.fadeIn
import app.launcher.fadeOut
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import kotlinx.coroutines.delay

class HintDockAutoHider(
    private val fragment: MainListFragment,
    private val onHidden: () -> Unit
) {
    suspend fun showAndHide() {
        // Each delay suspends, so cancelling the calling coroutine stops the sequence before the
        // next step.
        delay(2000)
        fragment.binding!!.dockHintView.visibility = View.VISIBLE
        fadeIn(fragment.binding!!.dockHintView)

        delay(5000)
        fadeOut(fragment.binding!!.dockHintView, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                fragment.binding!!.dockHintView.visibility = View.GONE
                onHidden()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }
}
