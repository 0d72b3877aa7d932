/*
 * Maps each emitted list of filter pills to display items on the main view model's page list state
 * while the owner is at least STARTED. Each label comes from the pill's type, and only the All
 * pill gets the dot drawable. Each item carries a PillClickAction bound to its own pill, so a
 * click goes back through the tree view model's selection.
 */
package app.callbacks3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.flow.FlowCollectors
import app.norrefen.NorreFenItem
import app.tree.TreeFilterPill
import app.tree.TreeFilterPillItem
import kotlinx.coroutines.flow.Flow

class CollectSearchState(
    private val owner: LifecycleOwner,
    private val flow: Flow<List<TreeFilterPillItem>>,
    private val fragment: TreeFragment2
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectors.collect(flow) { state ->
                fragment.mainViewModel.pageListState.apply {
                    // Builds one NorreFenItem per pill, in the pill list's order, replacing the
                    // previous list on every emission.
                    treeItems.k(state.map { pill ->
                        val context = fragment.requireContext()
                        // For example, a TagPill named work yields "#work", and a group
                        // ConversationTypePill yields "Group"; AllPill and OtherPill yield no
                        // text. requireContext runs once per pill and throws if the fragment is
                        // detached.
                        NorreFenItem(
                            text = when (val a = pill.filterPill) {
                                is TreeFilterPill.AllPill -> null
                                is TreeFilterPill.UntaggedPill -> "Unread"
                                is TreeFilterPill.ConversationTypePill -> if (a.isGroup) "Group" else "Individual"
                                is TreeFilterPill.TagPill -> "#${a.tagName}"
                                is TreeFilterPill.OtherPill -> null
                            },
                            icon = if (pill.filterPill is TreeFilterPill.AllPill) l1.a_2.getDrawable(
                                context, R.drawable.dot
                            ) else null,
                            backgroundSelected = pill.selected,
                            onClick = PillClickAction(fragment, pill)
                        )
                    })
                }
            }
        }
    }
}
