/*
 * Turns touches on a tile into either a click or a drag: a press starts a long-press timer, and
 * only after that timer fires does movement shift the tile and possibly call onDragStart. The flag
 * set by the timer and the press position recorded on down are shared across the events of one
 * gesture, so down must come before move, up or cancel. Release or cancel puts the tile back at
 * zero translation and, after a drag, tells the enclosing TilesCoordinatorLayout to skip
 * intercepting its next event.
 */
package app.mainlist.viewholder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.ui.spotlight.ActionMenuBuilder
import com.evbetro.kotlintiles.ui.mainlist.TilesCoordinatorLayout
import kotlin.math.hypot

/**
 * Handles touch events on the tile: a click when it was not dragged,
 * moving the tile while dragging and calling [onDragStart] once it has
 * moved far enough.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setTileDragTouchListener(onDragStart: () -> Unit) {
    val tile = this
    setOnTouchListener(object : View.OnTouchListener {

        // Set only by the long-press runnable and cleared on each down; it decides whether move
        // shifts the tile and whether up counts as a click.
        private var dragging: Boolean = false
        // Raw screen position of the down event; each move is measured from here, not from the
        // previous move, so the translation is the total offset.
        private var x: Float = 0f
        private var y: Float = 0f
        private val mLongClick = Runnable { dragging = true }

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (event == null) { return false }

            val itemView = tile
            val mLongClickAction = mLongClick

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {

                    // Cleared so a drag from an earlier gesture cannot carry over into this one.
                    dragging = false

                    x = event.rawX
                    y = event.rawY
                    view?.isPressed = true

                    // Fires on the main thread after the system long-press timeout unless up or
                    // cancel removes it first; until then moves do not shift the tile.
                    itemView.postDelayed(
                        mLongClickAction,
                        ViewConfiguration.getLongPressTimeout().toLong()
                    )

                }
                MotionEvent.ACTION_UP -> {
                    itemView.translationX = 0f
                    itemView.translationY = 0f
                    itemView.removeCallbacks(mLongClickAction)
                    view?.isPressed = false

                    // A press released before the long-press timeout becomes a click; after a drag
                    // no click is sent.
                    if (!dragging) {
                        itemView.performClick()
                    } else {
                        itemView.findTileLayout()
                            ?.setDontInterceptOnNextEvent(true)
                    }

                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val nx = event.rawX
                    val ny = event.rawY
                    val dx = nx - x
                    val dy = ny - y
                    if (dragging) {
                        itemView.translationX = dx
                        itemView.translationY = dy
                    }
                    view?.isPressed = false

                    // Measured from the translation, not the finger, so before the long press
                    // fires this stays zero and onDragStart cannot run. Example: an offset of
                    // 60,80 gives 100, which is not past the gate; 61,80 gives about 100.6 and
                    // calls it.
                    val distance =
                        hypot(
                            itemView.translationX.toDouble(),
                            itemView.translationY.toDouble()
                        ).toFloat()
                    val gate = 100f
                    if (distance > gate) {
                        // Runs on every move event while the offset stays beyond 100 pixels, not
                        // only the first.
                        onDragStart()
                    }

                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    itemView.removeCallbacks(mLongClickAction)
                    ActionMenuBuilder(itemView.context).dismiss()
                    itemView.translationX = 0f
                    itemView.translationY = 0f

                    view?.isPressed = false

                    if (dragging) {
                        itemView.findTileLayout()
                            ?.setDontInterceptOnNextEvent(true)
                    }
                }
            }

            // Returning true for down as well keeps the later move, up and cancel events coming to
            // this listener.
            return true
        }

        // Looks for the closest TilesCoordinatorLayout among the view's parents.
        private fun View.findTileLayout(): TilesCoordinatorLayout? {
            // Starts from the parent, so the tile itself is never returned; yields null when no
            // ancestor is that layout.
            var view: View? = parent as? View
            while (view != null) {
                if (view is TilesCoordinatorLayout) {
                    return view
                } else {
                    view = (view.parent as? View)
                }
            }
            return null
        }
    })
}
