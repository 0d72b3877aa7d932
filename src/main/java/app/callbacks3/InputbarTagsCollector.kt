/*
 * Sends each tag list from the flow to the input bar as the tree section's actions. This happens
 * only while the owner is STARTED or later.
 */
package app.callbacks3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.insets.DockSection
import cl.f_2
import m0.n

class InputbarTagsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: f_2<List<Any>>,
    private val fragment: MainFragment
) {

    suspend fun collect() {

        // Collection is restarted from scratch each time the owner returns to STARTED.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

            flow.n { tags ->

                fragment.mainViewModel.inputBarManager.setActions(DockSection.TREE, tags)

            }

        }
    }
}
