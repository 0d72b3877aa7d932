/*
 * Fades the input bar's content view while the activity is at least started. Each Int from the
 * flow starts a 300 ms decelerating fade to 0.3 alpha, and that Int is handed to an AlphaEndAction
 * run as the fade's end action.
 */
package app.inputbar

import android.view.animation.DecelerateInterpolator
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.daldatia.ui.main.common.inputbar.InputbarView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class AlphaCollector(
        private val activity: ComponentActivity,
        private val flow: Flow<Int>,
        private val inputBar: InputbarView
) {

    suspend fun collect() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so collect() must be
        // launched in its own coroutine.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { alpha ->
                inputBar.binding.contentView.animate()
                        .alpha(0.3f)
                        .setInterpolator(DecelerateInterpolator())
                        .withEndAction(AlphaEndAction(inputBar, alpha))
                        .setDuration(300)
                        .start()
            }
        }
    }

}
