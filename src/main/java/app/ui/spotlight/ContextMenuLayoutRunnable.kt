package app.ui.spotlight

import android.graphics.Point
import android.view.Gravity

import androidx.core.view.children

import app.ui.anim.Interpolators

class ContextMenuLayoutRunnable(
    private val menu: ActionMenuBuilder,
    private val menuView: SpotlightOverlayView,
    private val target: Point,
    private val verticalGap: Int // Extra downward shift when the menu is placed below the target
) : Runnable {

    // If the raised target Y is at or above this, the menu is placed below the target instead.
    private val threshold = 0

    /**
     * Runs once, just before the container's first draw, when its width and height are known.
     */
    override fun run() {
        // 1. Measure Sizes
        val menuWidth = menu.container.width
        val menuHeight = menu.container.height
        val screenWidth = menuView.width
        
        // 2. Decide Position (Top or Bottom)
        // Default: Place Menu ABOVE the text
        target.offset(-menuWidth / 2, -menuHeight) // Center horizontally, Shift Up by height

        // target was shifted in place, so running this again would shift it a second time.
        var finalX = target.x.toFloat()
        var finalY = target.y.toFloat()
        // Example: target y 100 and menu height 150 give y −50 ≤ 0, so the menu flips below to −50
        // + 150 + gap = 100 + gap.
        val opensUp = finalY <= threshold

        // No room above: move the menu below the target
        if (opensUp) {
            finalY += menuHeight + verticalGap
        }

        // X-Axis Clamp (Stay on screen)
        if (finalX < 0) {
            finalX = 0f
            // Anchor Start
        } else if (finalX + menuWidth > screenWidth) {
            // Example: screen 1080, menu 400 and x 900 give x 680, so the right edge meets the
            // screen edge.
            finalX = (screenWidth - menuWidth).toFloat()
            // Anchor End
            menu.container.gravity = Gravity.RIGHT
        }

        menu.container.translationX = finalX
        menu.container.translationY = finalY

        // Each item starts just past the container edge nearest the target and slides into its
        // slot over 300 ms.
        menu.container.children.forEachIndexed { index, v ->
            if (opensUp) {
                v.translationY = -(v.top + v.height).toFloat()
            } else {
                v.translationY = (menu.container.height - v.top).toFloat()
            }
            v.animate()
                .translationY(0f)
                .setDuration(300L)
                .setInterpolator(Interpolators.standard)
                .start()
        }
    }
}
