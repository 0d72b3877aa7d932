/*
 * Screen state for the dock; the flag is fixed when the state is built.
 */
package app.dock

data class DockViewState(
    val items: List<DockItemViewEntity>
) {
    val hasItems = items.isNotEmpty()
}
