/*
 * Builds a context menu as a column of icon-and-text cards inside a SpotlightOverlayView, which it
 * adds to the host activity's root view. show() places the menu from anchorView and keeps the
 * overlay's hole on that view on each pre-draw until dismissal. showAt() places it from a given
 * point and rectangle instead. Both wait until the container is laid out, then hand placement to
 * ContextMenuLayoutRunnable, and a process-wide StateFlow publishes whether an overlay is
 * attached.
 */
package app.ui.spotlight

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.ComponentActivity
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children

import app.ui7.IconTextButtonView

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ActionMenuBuilder(private val context: Context) {

    /**
     * Null leaves the menu with no cards; otherwise each entry becomes one card, in list order.
     */
    var items: List<ActionItem>? = null
    /**
     * Only show() uses this, for the menu position and for the hole rectangle that is tracked on
     * each pre-draw.
     */
    var anchorView: View? = null
    var anchorRect: Rect? = null
    /**
     * Copied onto each overlay in buildMenuView; nothing in this class reassigns either radius.
     */
    private var holeRectRadius: Float = 32f
    private var highlightedRadius: Float = 32f

    /**
     * Dismisses every SpotlightOverlayView attached directly to the activity's root view.
     */
    fun dismissAllMenus() {
        // Unwraps ContextWrapper layers through baseContext until it finds a ComponentActivity;
        // the sequence stops at the first context that is not a wrapper.
        val activity = generateSequence(context) { if (it is ContextWrapper) it.baseContext else null }
            .filterIsInstance<ComponentActivity>()
            .firstOrNull()
        
        val root = activity?.window?.decorView?.rootView as ViewGroup
        // Search the root's children for any SpotlightOverlayView
        root.children.filterIsInstance<SpotlightOverlayView>().forEach {
            it.dismissWithFade()
        }
    }

    // 1. The Layout Container (Vertical List)
    val container: LinearLayout by lazy { LinearLayout(context) }

    /**
     * Every overlay this builder creates shares this listener, so the companion flow shows the
     * latest attach or detach among all of them.
     */
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            attachedState.value = true
        }
        override fun onViewDetachedFromWindow(v: View) {
            attachedState.value = false
        }
    }

    fun buildMenuView(): SpotlightOverlayView {
        // Clipping is off because the cards start their entrance animation translated outside the
        // container's bounds.
        container.clipToPadding = false
        container.clipChildren = false
        container.orientation = LinearLayout.VERTICAL

        // 2. Populate Items (Cards)
        val menuView = SpotlightOverlayView(context)

        menuView.addOnAttachStateChangeListener(attachListener)

        items?.forEachIndexed { index, item ->
            // Create Card
            val card = IconTextButtonView(context)
            card.setText(item.title)
            card.setIcon(item.icon)
            card.setOnClickListener(ContextMenuItemClickListener(item, menuView))
            val cardParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

            // Spacing: Bottom margin
            cardParams.setMargins(cardParams.leftMargin, cardParams.topMargin, cardParams.rightMargin, 20)
            container.addView(card, cardParams)
        }

        // Wrap content makes the container's size match its cards, and ContextMenuLayoutRunnable
        // reads that size to center and clamp the menu.
        val layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

        menuView.addView(container, layoutParams)
        menuView.holeRectRadius = holeRectRadius
        menuView.highlightedRadius = highlightedRadius
        return menuView
    }

    fun show() {
        val menuView = buildMenuView()

        val preDrawListener = ContextMenuPreDrawListener(this, menuView)
        anchorView?.viewTreeObserver?.addOnPreDrawListener(preDrawListener)

        // Handle Dismissal (Remove Listener)
        menuView.setOnDismissListener {
            // Without this step, the anchor's view tree observer would keep updating an overlay
            // that is already dismissed.
            anchorView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        }

        val activity = generateSequence(context) { if (it is ContextWrapper) it.baseContext else null }
            .filterIsInstance<ComponentActivity>()
            .firstOrNull()

        // Add to Root
        val root = activity?.window?.decorView?.rootView as ViewGroup
        root.addView(menuView)

        // Measure, clamp and animate once the container is laid out
        anchorView?.let { anchor ->
            val loc = IntArray(2)
            anchor.getLocationOnScreen(loc)
            // Example: an anchor at screen position (100, 400) with width 200 gives (200, 400).
            // The menu is then centered on x and placed above, or below by the anchor's height if
            // there is no room above.
            val cursorPos = android.graphics.Point(
                loc[0] + (anchor.width / 2),
                loc[1]
            ) // Center X, Top Y

            // Run positioning right before the container's next draw
            OneShotPreDrawListener.add(container, ContextMenuLayoutRunnable(this, menuView, cursorPos, anchor.height))
        }
    }

    fun showAt(x: Int, y: Int, rect: Rect) {
        val menuView = buildMenuView()

        anchorRect = rect
        menuView.highLightedRect = RectF(rect)

        val activity = generateSequence(context) { if (it is ContextWrapper) it.baseContext else null }
            .filterIsInstance<ComponentActivity>()
            .firstOrNull()

        // Add to Root
        val root = activity?.window?.decorView?.rootView as ViewGroup
        root.addView(menuView)

        val cursorPos = android.graphics.Point(x, y)
        // verticalGap is 0 here, so when the menu is placed below the point, its top sits exactly
        // at y.
        OneShotPreDrawListener.add(container, ContextMenuLayoutRunnable(this, menuView, cursorPos, 0))
    }

    companion object {
        val attachedState = MutableStateFlow(false)
        val attachedStateFlow: StateFlow<Boolean> = attachedState.asStateFlow()
    }

}
