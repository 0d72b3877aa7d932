/*
 * Reads and writes onboarding prompt flags held by the app's dorneDex repository, and animates the
 * main activity's view pager to a dock section. Each getter suspends for one read, while each
 * setter launches its own coroutine in the owning view model's scope and applies an edit to the
 * repository's dataStore. Callers therefore never wait for a write, and the writes are cancelled
 * when the view model is cleared. swipeToSection needs a context that resolves to MainActivity.
 */
package prompts

import android.app.Application
import android.content.Context
import android.view.animation.Animation
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.bindings2.getAppComponent
import app.insets.DockSection
import app.dornedex.DefaultLauncherInteractionSetter
import app.dornedex.NotificationAccessDismissedTimeSetter
import app.dornedex.NotificationAccessInteractionSetter
import app.dornedex.RootSwipeIndicatorSetter
import app.dornedex.SwipedToConversationsSetter
import com.evbetro.kotlintiles.ui.appeditscreen.utils.EvbetroUtils
import com.daldatia.MainActivity
import interpolator.ScrollInterpolator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import prefs.applyEdit
import ui.anim.ViewPagerScrollAnimation
import util.ActivityUtils

class PromptsManager(private val viewModel: AndroidViewModel) {

    private val repository = getAppComponent(viewModel.getApplication<Application>()).dorneDexRepository()

    /**
     * Each getter takes only the first emitted value and treats null as false.
     */
    suspend fun getDefaultLauncherInteraction() = repository.defaultLauncherInteraction.first() ?: false
    suspend fun getNotificationAccessInteraction() = repository.notificationAccessInteraction.first() ?: false
    suspend fun getRootSwipeIndicatorEnabled() = repository.rootSwipeIndicatorEnabled.first() ?: false

    /**
     * Used as the scroll animation's duration in swipeToSection.
     */
    private val delayMillis = 1000L

    fun swipeToSection(section: DockSection, context: Context) {

        val activity: MainActivity = ActivityUtils.getActivity(context) as MainActivity
        val viewPager = activity.binding.viewPager

        val position = viewPager.currentItem

        // Page indexes 0, 1 and 2 map to ROOT_V2, TILES and TREE, and any other index counts as
        // TILES.
        val currentSection = when (position) {
            0 -> DockSection.ROOT_V2
            1 -> DockSection.TILES
            2 -> DockSection.TREE
            else -> DockSection.TILES
        }

        val swipePx = EvbetroUtils.getDisplayWidth(context)

        // Swiping stays off until onAnimationEnd turns it back on.
        viewPager.disableSwipe()

        // The offset is in display widths w. ROOT_V2 gives 2w from TREE and w from any other
        // section. TREE gives -2w from ROOT_V2 and -w from any other section. TILES gives 0.
        var startOffset = 0f
        if (section == DockSection.ROOT_V2) {
            if (currentSection == DockSection.TREE) startOffset = swipePx
            startOffset += swipePx
        } else if (section == DockSection.TREE) {
            if (currentSection == DockSection.ROOT_V2) startOffset = swipePx
            startOffset = -swipePx - startOffset
        }

        val animation = ViewPagerScrollAnimation()
        animation.viewPager = viewPager
        animation.scrollOffset = startOffset
        animation.duration = delayMillis
        animation.interpolator = ScrollInterpolator()

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                try {
                    viewPager.enableSwipe()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })

        viewPager.startAnimation(animation)
    }

    fun setRootSwipeIndicatorEnabled(value: Boolean) {
        viewModel.viewModelScope.launch {
            applyEdit(repository.dataStore, RootSwipeIndicatorSetter(value, null))
        }
    }

    fun setDefaultLauncherInteraction(value: Boolean) {
        viewModel.viewModelScope.launch {
            applyEdit(repository.dataStore, DefaultLauncherInteractionSetter(value, null))
        }
    }

    fun setNotificationAccessDismissed() {
        viewModel.viewModelScope.launch {
            repository.setShowFlagAlt(true)

            val currentDate = System.currentTimeMillis()
            applyEdit(repository.dataStore, NotificationAccessDismissedTimeSetter(currentDate, null))
        }
    }

    fun setNotificationAccessInteraction(value: Boolean) {
        viewModel.viewModelScope.launch {
            applyEdit(repository.dataStore, NotificationAccessInteractionSetter(value, null))
        }
    }

    fun setSwipedToConversations() {
        viewModel.viewModelScope.launch {
            val doRelayCall = true

            // This is read before the edit below so that a first swipe, where the stored value is
            // false or missing, can still be detected.
            val swipedAlready = repository.swipedToConversations.first() ?: false

            applyEdit(repository.dataStore, SwipedToConversationsSetter(null))

            // On a first swipe the alternate flag stays set for 30 seconds, and the coroutine
            // stays suspended that whole time. If the scope is cancelled during the delay, the
            // flag is never cleared and setShowFlag is skipped.
            if (doRelayCall && !swipedAlready) {
                repository.setShowFlagAlt(true)
                delay(30000)
                repository.setShowFlagAlt(false)
            }

            // Because this runs after the delay, the show flag is cleared at once on later swipes
            // but only after 30 seconds on the first swipe.
            if (doRelayCall) repository.setShowFlag(false)
        }
    }
}
