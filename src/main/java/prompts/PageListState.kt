/*
 * Keeps separate hint lists for the tiles and tree dock sections and exposes, through
 * combinedItems, the list that matches the dock's current section.
 */
package prompts

import androidx.lifecycle.MutableLiveData
import app.norrefen.HintItem
import app.insets.DockSection
import app.ui.modes.OnboardingDock
import flow.combine.MergedLiveData

class PageListState(pageSelectionManager: OnboardingDock) {
    val tilesItems = MutableLiveData<List<HintItem>>()
    val treeItems = MutableLiveData<List<HintItem>>(ArrayList())

    val combinedItems = MergedLiveData(
        pageSelectionManager.sectionChanges,
        MutableLiveData<List<HintItem>>(),
        tilesItems,
        treeItems
    ) {
        // The section's current value decides the result: a null tiles or tree list gives an empty
        // list, and any other section, including null, gives a new empty list.
        when (pageSelectionManager.sectionChanges.value) {
            DockSection.TILES -> tilesItems.value ?: emptyList()
            DockSection.TREE -> treeItems.value ?: emptyList()

            else -> ArrayList()
        }
    }
}
