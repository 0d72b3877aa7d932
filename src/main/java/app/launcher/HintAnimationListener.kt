/*
 * Animator listener that applies each frame's color to an EditText hint. Once the animation passes
 * half its fraction, it replaces the hint text a single time, using a flag shared with the caller.
 */
package app.launcher

import android.animation.ValueAnimator
import android.widget.EditText
import kotlin.jvm.internal.Ref

class HintAnimationListener(
    private val editText: EditText,
    private val textChanged: Ref.BooleanRef,
    private val newHint: String
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        editText.setHintTextColor(animatedValue)

        // Change hint text when animation is halfway through
        if (animation.animatedFraction > 0.5f && !textChanged.element) {
            textChanged.element = true
            editText.hint = newHint
        }
    }
}
