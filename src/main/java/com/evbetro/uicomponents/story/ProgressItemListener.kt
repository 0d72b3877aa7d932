/*
 * Moves between the progress bars of a StoryProgressView as each bar's animation starts and ends.
 * When a bar starts, its index becomes current. When it ends, the listener steps back one story if
 * rewinding is set, starts the next bar otherwise, or reports completion after the last bar. Both
 * paths clear rewinding afterwards.
 */
package com.evbetro.uicomponents.story

import android.view.View

class ProgressItemListener(
    private val progressView: StoryProgressView,
    private val index: Int
) : StoryItemView.StoryItemListener {

    override fun onStart() {
        progressView.currentIndex = index
    }

    override fun onEnd() {
        /*when rewinding*/
        if (progressView.rewinding) {
            progressView.storiesListener?.onPrevious()

            /*current story is not the first story*/
            if (progressView.currentIndex > 0) {
                progressView.storyViews[progressView.currentIndex - 1].apply {
                    // The listener is removed before cancelling, so the cancelled animation does
                    // not call back into onEnd.
                    progressAnimation?.setAnimationListener(null)
                    progressAnimation?.cancel()
                    binding.storyProgress.visibility = View.INVISIBLE
                }

                /*current story is the last story*/
                if (progressView.currentIndex == progressView.storyViews.size - 1) {
                    progressView.storyViews[progressView.currentIndex].apply {
                        progressAnimation?.setAnimationListener(null)
                        progressAnimation?.cancel()
                        binding.storyProgress.visibility = View.INVISIBLE
                    }
                }

                // With three stories and currentIndex 2, bars 1 and 2 are hidden, currentIndex
                // becomes 1 and bar 1 runs again.
                progressView.currentIndex--
                progressView.storyViews[progressView.currentIndex].start()
                /*current story is the first story - restart it*/
            } else {
                progressView.storyViews[progressView.currentIndex].start()
            }

            progressView.rewinding = false
        } else {
            /*not rewinding*/
            val nextIndex = progressView.currentIndex + 1
            // With three bars, ending bar 2 gives nextIndex 3, which is above the last index 2, so
            // the set completes. Otherwise the next bar's onStart advances currentIndex.
            if (nextIndex <= progressView.storyViews.size - 1) {
                progressView.storiesListener?.onNext()
                progressView.storyViews[nextIndex].start()

            } else {
                progressView.setComplete(true)

                progressView.storiesListener?.onComplete()
            }

            progressView.rewinding = false
        }
    }
}
