/*
 * Click listener that ignores the clicked view and runs the hint's onClick callback.
 */
package app.norrefen

import android.view.View

class HintClickListener(
    private val hint: Hint
) : View.OnClickListener {
    override fun onClick(v: View?) {
        hint.onClick.invoke()
    }
}
