/*
 * Puts the widget's current label into the rename field at once. It also launches a coroutine in
 * the fragment's lifecycle scope that waits 200 ms and then requests focus on the field. The
 * coroutine re-reads fragment.binding, so it skips focusing if onDestroy cleared the binding
 * during the wait.
 */
package app.hilt.fragment

import androidx.lifecycle.lifecycleScope
import app.launcher.requestFocusDelayed
import databinding.FragmentRenameBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RenameTextRunnable(
    private val fragment: RenameWidgetBottomSheet,
    private val binding: FragmentRenameBinding,
    private val text: String?,
) : Runnable {
    override fun run() {
        fragment.lifecycleScope.launch {
            delay(200)
            val binding = fragment.binding
            if (binding != null) {
                val view = binding.text
                if (view != null) {
                    requestFocusDelayed(view)
                }
            }
        }
        binding.text.setText(text)
    }
}
