package app.drawer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class DeselectOnBackPressedCollector(private val owner: LifecycleOwner, private val flow: Flow<Int>,private val collector: (Boolean) -> Unit) {

	/**
	 * This suspends until the calling scope is cancelled. Collection stops below STARTED and
	 * starts over on each return to STARTED.
	 */
	suspend fun observe() {
		// While the owner is started, report whether the collected count is above zero
		owner.lifecycle.repeatOnLifecycle(
			Lifecycle.State.STARTED) {
			flow.collect { isTileSelected ->
				collector(isTileSelected > 0)
			}
		}
	}
}
