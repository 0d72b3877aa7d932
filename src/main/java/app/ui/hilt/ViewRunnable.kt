package app.ui.hilt

import androidx.lifecycle.viewModelScope
import app.pelvevex.FloatingPromptView
import com.daldatia.ui.main.common.norrefen.NorrefenView
import kotlinx.coroutines.launch
import ui.state.OnTalleTiaClickedContinuation

class ViewRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        // kind decides which type target is cast to. A target that does not match its kind throws
        // ClassCastException, and every kind other than 0 or 1 expects a NorrefenView.
        when (kind) {
            0 -> {
                val fragment = target as DigitalWellbeingSettingsFragment
                val viewModel = fragment.viewModel.value
                viewModel.viewModelScope.launch(block = OnTalleTiaClickedContinuation(viewModel, null))
            }
            1 -> {
                val prompt = target as FloatingPromptView
                // The dismiss callback runs while the prompt is still in its container.
                prompt.onDismissAction.invoke(prompt)
                prompt.removeFromContainer()
            }
            else -> {
                val view = target as NorrefenView
                view.container.removeAllViews()
                view.alpha = 1.0f
            }
        }
    }
}
