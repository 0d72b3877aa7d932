/*
 * Runs a three-step onboarding story, where each step shows an image, title and description from
 * `stories`. StoryProgressView times the steps and calls back `onNext`, `onPrevious` and
 * `onComplete`, since this fragment registers itself as its listener. The host context must
 * implement OnFinishedListener, which `onAttach` enforces; it learns when the stories end or when
 * the user backs out. Taps on the next and previous areas go through StoryTouchListener, which
 * pauses the progress while a finger is down. `currentIndex` tracks which story is on screen and
 * must stay within 0 to 2.
 */
package app.onboarding7

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.binding.ViewOnboardingStoryStepBinding
import app.callbacks.ShareLogRunnable
import app.model2.StoryData
import app.ui.main.BaseMainFragment
import app.ui7.OnboardingSkipClickListener
import app.ui7.SettingItemSwitchClickListener
import com.evbetro.uicomponents.story.StoryProgressView
import com.daldatia.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class OnboardingStoryFragment : BaseMainFragment(R.layout.view_onboarding_story_step),
    StoryProgressView.StoryProgressListener {

    /**
     * The host Activity implements this: `onStoriesCompleted` follows the progress view's
     * completion, and `onExitRequested` follows a second step back from the first story.
     */
    interface OnFinishedListener {
        fun onStoriesCompleted()
        fun onExitRequested()
    }

    companion object

    private val tag = "OnboardingStoryFragment"
    /**
     * Each story's progress runs 8000 ms; the value is handed to the progress view in
     * onViewCreated.
     */
    private val storyDuration: Long = 8000L
    val binding by viewBinding(ViewOnboardingStoryStepBinding::bind)

    /**
     * The first step back from story 0 only sets this flag; a later step back while it is set asks
     * the host to exit.
     */
    private var exitRequested = false
    private var listener: OnFinishedListener? = null
    private var currentIndex: Int = 0
    /**
     * A press held longer than this counts as a hold, and StoryTouchListener then consumes
     * ACTION_UP so the area's click listener does not run.
     */
    val longPressThreshold: Long = 500L
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = StoryTouchListener(this)
    /**
     * Written by StoryTouchListener on ACTION_DOWN and read on ACTION_UP to measure how long the
     * press lasted.
     */
    var lastTouchTime: Long = 0L

    private val stories = arrayOf(
        StoryData(R.drawable.story1, R.string.onboarding_story_1_title, R.string.onboarding_story_1_description),
        StoryData(R.drawable.story2, R.string.onboarding_story_2_title, R.string.onboarding_story_2_description),
        StoryData(R.drawable.story3, R.string.onboarding_story_3_title, R.string.onboarding_story_3_description)
    )

    override fun onNext() {
        // Pre-increment moves first, then reads; for example, from index 0 the view shows
        // stories[1].
        binding.storyImage.setImageResource(stories[++currentIndex].image)
        binding.titleText.setText(stories[currentIndex].title)
        binding.descriptionText.setText(stories[currentIndex].description)
    }

    override fun onPrevious() {
        // At index 0, 0 - 1 = -1 is below zero, so stepping back takes the exit path instead of
        // reading stories[-1].
        if (currentIndex - 1 < 0) {
            if (!exitRequested) {
                exitRequested = true
                // ShareLogRunnable with mode 3 is posted to the main thread and runs 600 ms later.
                Handler(Looper.getMainLooper()).postDelayed(ShareLogRunnable(this, 3), 600L)
            } else {
                listener?.onExitRequested()
            }
        } else {
            // Pre-decrement moves first; for example, from index 2 the view shows stories[1].
            binding.storyImage.setImageResource(stories[--currentIndex].image)
            binding.titleText.setText(stories[currentIndex].title)
            binding.descriptionText.setText(stories[currentIndex].description)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here means `listener` is non-null from attach until onDetach clears it.
        if (context !is OnFinishedListener) {
            throw IllegalStateException("${context.javaClass.simpleName} must implement OnFinishedListener")
        }
        listener = context
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Whatever transition animation is loaded gets the no-op StoryAnimationListener.
        val anim = AnimationUtils.loadAnimation(requireContext(), nextAnim)
        anim?.setAnimationListener(StoryAnimationListener())
        return anim
    }

    override fun onDetach() {
        // Cleared so progress callbacks that arrive after detach do not reach the old host.
        listener = null
        super.onDetach()
    }

    override fun onComplete() {
        Log.d(tag, "onComplete: ")
        listener?.onStoriesCompleted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Insets are read from system dimension resources in left, top, right, bottom order; only
        // top (index 1) and bottom (index 3) are used.
        val systemInsets: List<Int> = requireContext().let { ctx ->
            val navResId = ctx.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navHeight = ctx.resources.getDimensionPixelSize(navResId)
            val statusResId = ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusHeight = ctx.resources.getDimensionPixelSize(statusResId)
            listOf(0, statusHeight, 0, navHeight)
        }
        // Keeps the top content below the status bar and the bottom content above the navigation
        // bar.
        binding.topContainer.setPadding(0, systemInsets[1], 0, 0)
        binding.bottomContainer.setPadding(0, 0, 0, systemInsets[3])

        // The count, duration and listener are set before any item starts, so the progress view
        // has 3 items of 8000 ms each.
        binding.storiesProgress.setStoriesCount(stories.size)
        binding.storiesProgress.setStoryDuration(storyDuration)
        binding.storiesProgress.setStoriesListener(this)

        currentIndex = 0
        // Mark the stories before the starting one as done and start the current one
        val progressView = binding.storiesProgress
        val startIndex = currentIndex
        val storyViews = progressView.storyViews
        // With startIndex 0 the loop body never runs. A later start would cancel each earlier
        // item's animation and show its bar as already filled.
        if (storyViews.size != 0) {
            for (i in 0 until startIndex) {
                val item = storyViews[i]
                item.progressAnimation?.setAnimationListener(null)
                item.progressAnimation?.cancel()
                val itemBinding = item.binding
                itemBinding.storyProgress.clearAnimation()
                itemBinding.storyProgress.visibility = View.VISIBLE
            }
            // Starts the timer of the first story; its completion drives the callbacks above.
            storyViews[startIndex].startProgress()
        }

        binding.storyImage.setImageResource(stories[currentIndex].image)
        binding.titleText.setText(stories[currentIndex].title)
        binding.descriptionText.setText(stories[currentIndex].description)

        // A tap on the next area ends the current story's progress through OnboardingClickListener
        // mode 0.
        binding.nextArea.setOnClickListener(OnboardingClickListener(this, 0))

        // Both areas share one touch listener, so a hold on either side pauses the story.
        binding.nextArea.setOnTouchListener(touchListener)
        binding.previousArea.setOnClickListener(SettingItemSwitchClickListener(this, 1))
        binding.previousArea.setOnTouchListener(touchListener)

        binding.skipButton.setOnClickListener(OnboardingSkipClickListener(this, 1))
    }

    /**
     * Every callback is empty; it only gives transition animations a listener.
     */
    class StoryAnimationListener : Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {}

        override fun onAnimationStart(animation: Animation?) {}
    }
}
