/*
 * Scrolls the list while a drag hovers near its top or bottom edge. dispatchDragEvent sends every
 * drag event through handleDragEvent before normal dispatch. On location updates, the pointer's y
 * sets a direction and a speed, and scrollRunnable is posted on the main looper after 20 ms.
 * autoScrollPending ties these steps together. Moving the pointer into the middle band, or
 * entering, exiting or ending the drag, removes any queued post and clears the flag.
 */
package app.dragdrop2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.DragEvent
import androidx.recyclerview.widget.RecyclerView
import app.settings.general.DispatchRunnable

open class DragDropScrollRecyclerView @kotlin.jvm.JvmOverloads constructor(
	context : Context,
	attrs : AttributeSet?,
	defStyleAttr : Int = 0)
	: RecyclerView( context, attrs, defStyleAttr ) {
	
	private var scrollDirection = ScrollDirection.IDLE
	/**
	 * Edge zone heights in pixels; the matching padding is added on top, so each zone reaches
	 * further into the view.
	 */
	var topDragScrollDistance = 200
	var bottomDragScrollDistance = 200
	private var scrollSpeed = 0
	private var autoScrollPending = false
	private val scrollHandler : Handler = Handler( Looper.getMainLooper() )
	private val scrollRunnable = DispatchRunnable( this, 5 )
	private val maxScrollSpeed = 50
	private val scrollTag = "DragDropScrollableRecyc"
	
	fun handleDragEvent( event : DragEvent? ) {
		if ( event == null ) return
		
		when ( event.action ) {
			DragEvent.ACTION_DRAG_LOCATION -> {
				setDragDropScrollStateForPointerPosition( event.y )
			}
			
			// Clearing the flag here lets the next location event inside an edge zone post a fresh
			// scroll.
			DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DRAG_ENDED, DragEvent.ACTION_DRAG_EXITED -> {
				scrollHandler.removeCallbacksAndMessages( null )
				autoScrollPending = false
			}
		}
	}
	
	private fun setDragDropScrollStateForPointerPosition( y : Float ) {
		// With topDragScrollDistance 200 and paddingTop 0, any y below 200 counts as the top zone.
		if ( y < topDragScrollDistance + paddingTop ) {
			scrollDirection = ScrollDirection.UP
			updateScrollSpeed( y )
			// Location events arrive often, and the flag stops each one from resetting the 20 ms
			// delay. Direction and speed still update on every event.
			if ( !autoScrollPending ) {
				scheduleAutoScroll()
			}
		}
		else if ( y > height - ( bottomDragScrollDistance + paddingBottom ) ) {
			scrollDirection = ScrollDirection.DOWN
			updateScrollSpeed( y )
			if ( !autoScrollPending ) {
				scheduleAutoScroll()
			}
		}
		else {
			scrollDirection = ScrollDirection.IDLE
			scrollHandler.removeCallbacksAndMessages( null )
			autoScrollPending = false
		}
	}
	
	fun scheduleAutoScroll() {
		autoScrollPending = true
		// Removing everything first keeps at most one scroll post queued on this handler.
		scrollHandler.removeCallbacksAndMessages( null )
		scrollHandler.postDelayed( scrollRunnable, 20 )
	}

	/**
	 * Final, so subclasses cannot skip handleDragEvent. Edge scrolling therefore still runs when a
	 * child consumes the drag.
	 */
	final override fun dispatchDragEvent(event: DragEvent?): Boolean {
		Log.v(scrollTag, "dispatchDragEvent() called with: event = $event")
		handleDragEvent(event)
		return super.dispatchDragEvent(event)
	}

	// Speed grows with how deep the pointer sits inside the top or bottom edge zone
	fun updateScrollSpeed( y : Float ) {
		// Take top distance 200, paddingTop 0 and y 50: the depth is 150, 50 * 150 / 200 = 37.5,
		// and truncation gives 37. Take bottom distance 200, paddingBottom 0, height 1000 and y
		// 900: the zone starts at 800, so the depth is 100 and the speed is 25.
		if ( y < topDragScrollDistance + paddingTop ) {
			val distFromTop = topDragScrollDistance + paddingTop - y
			scrollSpeed = ( ( maxScrollSpeed * distFromTop ) / topDragScrollDistance ).toInt()
		}
		else if ( y > height - ( bottomDragScrollDistance + paddingBottom ) ) {
			val distFromBot = y - ( height - ( bottomDragScrollDistance + paddingBottom ) )
			scrollSpeed = ( ( maxScrollSpeed * distFromBot ) / bottomDragScrollDistance ).toInt()
		}
	}

	enum class ScrollDirection {
		UP,
		DOWN,
		IDLE
	}
}
