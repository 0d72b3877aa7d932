package com.evbetro.uicomponents.story

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.evbetro.uicomponents.R
import androidx.core.content.ContextCompat
import ui.attrs.StyleableAttrs

class StoryProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    internal val _tag = "StoryProgressView"

    interface StoryProgressListener {
        fun onNext()
        fun onPrevious()
        fun onComplete()
    }

    /**
     * Width 0 with weight 1 makes every bar share the row width equally.
     */
    private val segmentLayoutParams: LayoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    /**
     * Fixed 8 px gap between neighbouring bars.
     */
    private val spacerLayoutParams: LayoutParams = LayoutParams(8, LayoutParams.WRAP_CONTENT)

    /** colours of the filled and the empty part of each bar */
    private var filledColor = ContextCompat.getColor(context, R.color.progress_segment_active_fill)
    private var emptyColor = ContextCompat.getColor(context, R.color.progress_segment_fill)

    internal val storyViews = mutableListOf<StoryItemView>()

    /** notified when the stories advance, rewind or complete */
    internal var storiesListener: StoryProgressListener? = null

    /** the number of stories to go through */
    private var storiesCount = -1

    internal fun setComplete(status: Boolean) = run {
    }

    /** keeps track of which story is active on the UI */
    internal var currentIndex = -1

    /**
     * set storiesCount and rebuild all storyViews
     */
    fun setStoriesCount(storiesCount: Int) {
        // Zero or negative counts leave no bars.
        this.storiesCount = storiesCount
        rebuildStories()
    }

    /**
     * set storiesCount from the durations, rebuild all storyViews and give each its duration
     */
    fun setStoriesCountWithDurations(durations: LongArray) {
        // One bar per duration. Each bar gets a listener carrying its own index, which
        // ProgressItemListener uses to advance.
        storiesCount = durations.size
        rebuildStories()
        storyViews.forEachIndexed { i: Int, s ->
            s.setDuration(durations[i])
            s.setCallback(ProgressItemListener(this, i))
        }
    }

    /**
     * Does not rebuild, so it only affects bars that already exist. It replaces their callbacks
     * too.
     */
    fun setStoryDuration(duration: Long){
        storyViews.forEachIndexed { i: Int, s ->
            s.setDuration(duration)
            s.setCallback(ProgressItemListener(this, i))
        }
    }

    fun setStoriesListener(storiesListener: StoryProgressListener) {
        this.storiesListener = storiesListener
    }

    // when set, the next finished item steps back to the previous story
    internal var rewinding = false

//--------------------------//
// constructor              //
//--------------------------//
    init {
        orientation = HORIZONTAL
        val ta = context.obtainStyledAttributes(
            attrs, StyleableAttrs.attrSetG
        )
        // Count comes from the layout attribute. The default of 0 means no bars until a count is
        // set.
        storiesCount = ta.getInt(2, 0)

        filledColor = ta.getColor(
            1, filledColor
        )

        emptyColor = ta.getColor(
            0, emptyColor
        )

        ta.recycle()
        // Builds bars for the attribute count. A later setStoriesCount discards them, along with
        // any callbacks.
        rebuildStories()
    }

    private fun rebuildStories() {
        // Spacers are children but never enter storyViews, so child index differs from story
        // index. For example, 3 stories give 5 children: bar, spacer, bar, spacer, bar.
        storyViews.clear()
        removeAllViews()
        for (i in 0 until storiesCount) {
            val spi = StoryItemView(context, filledColor, emptyColor).apply {
                layoutParams = segmentLayoutParams
            }
            storyViews.add(spi)
            addView(spi)

            // Spacers only go between bars, never after the last one.
            if (i + 1 < storiesCount) {
                View(context).apply {
                    layoutParams = spacerLayoutParams
                }.also {
                    addView(it)
                }
            }
        }
    }
}
