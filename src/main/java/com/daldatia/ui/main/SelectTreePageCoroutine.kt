/*
 * Selects a page through the view model's navigator by mapping a dock section to its page index.
 */
package com.daldatia.ui.main

import app.insets.DockSection
import kotlinx.coroutines.CoroutineScope

class SelectTreePageCoroutine(private val viewModel: MainActivityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pageSelector = viewModel.navigator
        // The section is fixed to TREE, so the when below yields 2 and selectPage(2) is called.
        val pageSelected = DockSection.TREE
        // Map the selected section to its page index
        val page = when (pageSelected) {
            DockSection.ROOT_V2 -> 0
            DockSection.TILES -> 1
            DockSection.TREE -> 2
            else -> -1
        }
        pageSelector.selectPage(page)
    }
}
