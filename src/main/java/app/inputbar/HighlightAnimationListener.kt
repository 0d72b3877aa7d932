/*
 * Hides the input action highlight when its animation ends; start and repeat are ignored, so the
 * view stays shown through every repeat.
 */
package app.inputbar

import android.view.View
import android.view.animation.Animation
import com.daldatia.ui.main.common.inputbar.InputbarView

class HighlightAnimationListener(private val inputBar: InputbarView) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        inputBar.binding.inputActionHighlight
                .visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}

}
