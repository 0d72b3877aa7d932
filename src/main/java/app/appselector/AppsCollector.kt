/*
 * Handles each emitted list of adapter items: app tiles whose component matches a stored tile
 * entity are flagged selected and moved to the front in the stored order. Those front copies take
 * the expanded, type, style and intent values from their entity. The list then goes through
 * viewModel.buildItems into selectedFlow, and only after that is isLoading cleared.
 */
package app.appselector

import app.appselector.AppSelectorAdapter.AdapterItem
import app.appselector.AppSelectorAdapter.AdapterItem.AppTileItem
import app.componentmap.toComponentInfo
import app.drawer.query.TileEntity
import kotlinx.coroutines.flow.FlowCollector

class AppsCollector(
    private val viewModel: AppSelectorViewModel,
    private val selectedApps: List<TileEntity>
) : FlowCollector<List<AdapterItem>> {
    override suspend fun emit(value: List<AdapterItem>) {
        val appTileItems = value.filterIsInstance<AppTileItem>()
        val initialList = appTileItems.map { item ->
            item.selected = selectedApps.contains(item.appComponent.toComponentInfo())
            item
        }.toMutableList()
        // Rebuild the selected items in the order of the selected apps, taking their stored settings
        val regrouped = selectedApps.flatMap { selectedApp: TileEntity ->
            val selectedItem = appTileItems.map { it.appComponent.toComponentInfo() }.mapIndexedNotNull { index, component ->
                if (selectedApp == component) {
                    val selectedItem = initialList[index]
                    AppTileItem(
                        selectedItem.appComponent,
                        selectedItem.label,
                        selectedItem.drawable,
                        selectedApp.expanded,
                        selectedApp.type,
                        selectedApp.style,
                        selectedApp.intentUri,
                        selectedItem.selected
                    )
                } else null
            }
            selectedItem
        }
        // The flagged originals are dropped before the rebuilt copies go in, so each match appears
        // once. The example leaves [B', A', C].
        initialList.removeIf { item -> SelectedFilter(item) }
        initialList.addAll(0, regrouped)
        val adapterItems = viewModel.buildItems(initialList)
        viewModel.selectedFlow.value = adapterItems
        viewModel.isLoading.value = false
    }
}
