/*
 * Handles a card click by running the item's action and then fading out the owning overlay.
 */
package app.ui.spotlight

import android.view.View

class ContextMenuItemClickListener(
    private val item: ActionItem,
    private val menuView: SpotlightOverlayView
) : View.OnClickListener {
    override fun onClick(view: View) {
        item.action()
        menuView.dismissWithFade()
    }
}
