/*
 * Sets the dock hint view to GONE when its animation ends, so a fade-out removes it from layout
 * instead of leaving it transparent.
 */
package app.mainlist

import android.view.View
import android.view.animation.Animation
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment

internal class DockHintAnimationListener(private val fragment: MainListFragment) :
    Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        fragment.binding!!.dockHintView.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
