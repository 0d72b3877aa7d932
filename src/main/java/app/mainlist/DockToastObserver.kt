/*
 * Shows a short toast for each string resource id emitted by the message flow, but only while the
 * owner is at least started.
 */
package app.mainlist

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import kotlinx.coroutines.flow.Flow

class DockToastObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val messageFlow: Flow<Int>,
    private val fragment: MainListFragment
) {
    suspend fun observe() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            messageFlow.collect { messageRes ->
                Toast.makeText(fragment.requireContext(), messageRes, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
