/*
 * While the owner is at least STARTED, passes treeActive.k a flag that is true only when a
 * transition's destination is CONVERSATION, so every other destination, TREE included, passes
 * false.
 */
package app.callbacks3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.flow.FlowCollectors
import app.tree.TreeNavigationManager
import kotlinx.coroutines.flow.Flow

class CollectTreeState(
    private val owner: LifecycleOwner,
    private val flow: Flow<TreeNavigationManager.FragmentTransition>,
    private val fragment: TreeFragment2
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectors.collect(flow) { state ->
                fragment.mainViewModel.inputBarManager.apply {
                    treeActive.k(state.to == ScreenType.CONVERSATION)
                }
            }
        }
    }
}
