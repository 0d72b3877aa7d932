/*
 * On click, toggles one pill in the tree view model's selected list; the All pill clears the list
 * instead.
 */
package app.callbacks3

import app.tree.TreeFilterPill
import app.tree.TreeFilterPillItem

class PillClickAction(
    private val fragment: TreeFragment2,
    private val item: TreeFilterPillItem
) : () -> Unit {
    override fun invoke() {
        fragment.treeViewModel.apply {
            val pillClicked = item.filterPill
            filterState.selectedPill.apply {
                // Example: with [TagA] selected, clicking TagA gives [], and clicking UntaggedPill
                // gives [TagA, UntaggedPill].
                when (pillClicked) {
                    TreeFilterPill.AllPill -> value = emptyList()
                    else -> if (value.contains(pillClicked)) value = value - pillClicked else value = value + pillClicked
                }
            }
        }
    }
}
