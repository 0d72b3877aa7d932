/*
 * Applies each non-null value from the shared flow as the title text size, collecting only while
 * the lifecycle is at least STARTED.
 */
package app.settings3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import cl.SharedFlow
import com.daldatia.ui.main.settings.SettingsFragment
import m0.collectEach

class SettingsObserverCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: SharedFlow<Float?>,
    private val fragment: SettingsFragment
) {
    suspend fun observe() {
        // Collection is cancelled below STARTED and restarted on return, and this call suspends
        // until the owner is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectEach { value ->
                value?.let {
                    fragment.binding!!.titleText.setTextSize(it)
                }
            }
        }
    }
}
