package app.ui.spotlight

import android.graphics.Rect
import android.graphics.RectF
import android.view.ViewTreeObserver

class ContextMenuPreDrawListener(
    private val menu: ActionMenuBuilder,
    private val menuView: SpotlightOverlayView
) : ViewTreeObserver.OnPreDrawListener {
    /**
     * Runs before every frame of the anchor's tree, so the hole follows the anchor as it moves.
     */
    override fun onPreDraw(): Boolean {
        // If anchorView is null, the rect stays empty at the origin.
        val rect = Rect()
        // 1. Find the visible bounds of the anchor
        menu.anchorView?.getGlobalVisibleRect(rect)

        // 2. Update Hole Rect to match Anchor
        menuView.holeRect = RectF(rect)
        menuView.highLightedRect = RectF(menu.anchorRect)

        // Returning true lets the frame draw.
        return true
    }
}
