/*
 * Flashes the input action highlight each time the flow emits, while the activity is at least
 * started. Each emission makes the highlight visible and starts an alpha animation on it, and
 * HighlightAnimationListener sets it to GONE again once that animation ends.
 */
package app.inputbar

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.ui.main.common.inputbar.InputbarView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class HighlightCollector(
        private val activity: ComponentActivity,
        private val flow: Flow<Unit>,
        private val inputBar: InputbarView
) {

    suspend fun collect() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest {
                inputBar.binding.inputActionHighlight
                        .visibility = View.VISIBLE

                // Fades from 0 to 1 in 200 ms after a 20 ms start offset, then repeats twice in
                // reverse mode: in, out, in, so the view is at full alpha when it is hidden.
                AlphaAnimation(0f, 1f).apply {
                    duration = 200
                    startOffset = 20
                    repeatMode = Animation.REVERSE
                    repeatCount = 2
                    interpolator = DecelerateInterpolator()
                    setAnimationListener(HighlightAnimationListener(inputBar))
                }.also {
                    inputBar.binding.inputActionHighlight
                            .startAnimation(it)
                }
            }
        }
    }

}
