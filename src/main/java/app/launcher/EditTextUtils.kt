/*
 * EditText helpers that hide the keyboard, swap the hint with a fade animation, and request focus
 * after a delay.
 */
package app.launcher

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kotlin.jvm.internal.Ref

fun EditText.hideKeyboard() {
    clearFocus()
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(rootView.windowToken, 0)
    clearFocus()
}

fun EditText.setHintAnimated(newHint: String, hintColor: Int) {
    // The hint color fades to transparent and back. HintAnimationListener swaps the text near the
    // transparent midpoint, and the shared BooleanRef limits that swap to once.
    val colorAnim = ValueAnimator.ofArgb(hintColor, Color.TRANSPARENT, hintColor).apply {
        repeatMode = ValueAnimator.REVERSE
    }

    val textChanged = Ref.BooleanRef()

    colorAnim.addUpdateListener(HintAnimationListener(this, textChanged, newHint))
    colorAnim.start()
}

fun EditText.requestFocusDelayed() {
    // Handler() uses the calling thread's looper, and focus is requested 200 ms later.
    Handler().postDelayed({ requestFocus() }, 200)
}
