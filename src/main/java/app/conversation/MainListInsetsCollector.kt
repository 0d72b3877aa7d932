package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects bottom inset values while the owner is STARTED and applies each one as the
 * bottom padding of the main screen view, keeping its top padding and the given
 * horizontal padding.
 */
class MainListInsetsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<*>,
    private val fragment: ChatHost,
    private val horizontalPadding: Int
) {
    /**
     * Suspends until the owner is destroyed; collection stops below STARTED and restarts from the
     * flow's start each time the owner is STARTED again.
     */
    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each value must be a Number. Only the bottom padding follows it: top is kept and
            // both sides are forced to horizontalPadding.
            flow.collectLatest { imeBottom ->
                val padBottom = (imeBottom as Number).toInt()
                val scrollView = fragment.binding!!.mainScreenView
                scrollView.setPadding(
                    horizontalPadding,
                    scrollView.getPaddingTop(),
                    horizontalPadding,
                    padBottom
                )
            }
        }
    }
}
