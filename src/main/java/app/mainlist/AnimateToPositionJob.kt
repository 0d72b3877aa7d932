/*
 * Slides the fragment's content from each offset pair the view model emits back to its laid-out
 * position.
 */
package app.mainlist

import android.view.animation.TranslateAnimation
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun animateToPosition(fragment: MainListFragment) {
    val viewModel = fragment.viewModel
    viewModel.positionOffsets.collectLatest { (offsetX, offsetY) ->
        val fromX = offsetX.toFloat()
        val fromY = offsetY.toFloat()
        // Offsets (100, -40) start the content 100 px right and 40 px up; after 500 ms it returns
        // over one second and stays there.
        TranslateAnimation(fromX, 0f, fromY, 0f).apply {
            duration = 1000L
            fillAfter = true
            startOffset = 500L
        }.also { fragment.binding!!.content.startAnimation(it) }
    }
}
