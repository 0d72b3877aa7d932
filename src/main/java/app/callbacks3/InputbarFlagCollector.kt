/*
 * Copies a boolean flow into the input bar's icon visibility. Updates happen only while the
 * lifecycle owner is at least STARTED. collect suspends, so callers must launch it from a
 * coroutine.
 */
package app.callbacks3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.insets.DockSection
import cl.f_2
import m0.n

class InputbarFlagCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: f_2<Boolean>,
    private val fragment: MainFragment
) {

    suspend fun collect() {

        // repeatOnLifecycle starts the block on reaching STARTED and cancels it when the owner
        // drops below STARTED. It returns only once the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {

            flow.n { visible ->

                val inputBar = fragment.mainViewModel.inputBarManager

                when (DockSection.TREE) {

                    DockSection.TREE -> {

                        // Each emitted value is passed on unchanged to the tree icon's visibility.
                        inputBar.treeIconVisible.k(visible)

                    }

                    DockSection.TILES,
                    DockSection.ROOT_V2 -> {

                        inputBar.rootTilesIconVisible.k(visible)

                    }

                    else -> Unit
                }

            }

        }

    }

}
