package app.inputbar

import androidx.lifecycle.Observer

/**
 * Observer responsible for managing the dynamic addition and removal of menu items in the input action menu.
 * It observes lists of [MenuItem] and updates the UI accordingly.
 *
 * @param menuView The [InputActionMenuView] instance to which the observer is attached.
 */
class MenuItemsObserver(
    private val menuView: InputActionMenuView
) : Observer<List<MenuItem>> {

    /**
     * Stores the list on the view, then rebuilds the container from it, one item view per menu
     * item in list order.
     */
    override fun onChanged(value: List<MenuItem>) {
        menuView.menuActions = value
        // Clearing first makes each emission replace the shown items instead of appending. An
        // empty list leaves no items.
        menuView.actionsContainer.removeAllViews()
        value.forEach { menuItem ->
            menuView.actionsContainer.addView(
                InputActionMenuItemView(menuView.context).apply {
                    setAction(menuItem)
                },
                menuView.childrenParams
            )
        }
    }
}
