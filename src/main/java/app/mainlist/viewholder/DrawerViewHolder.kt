/*
 * Binds a drawer row and animates its Lottie icons. Full binds go through bindItem, which fills
 * every view and then suspends, collecting progressChannel. bindPartial updates only the fields
 * present in a payload, and when the drawer state changes it emits into that channel. Each value
 * replays the icon within the first half of its timeline: a number plays forward from that point
 * and null plays backward. isOpen is shared with DrawerAnimationListener, which posts follow-ups
 * after the icon stops. animateLock separately plays the lock icon forward, then backward.
 */
package app.mainlist.viewholder

import android.animation.Animator
import android.view.View
import app.drawericon.ResourceIds
import app.launcher.fadeInDelayed
import app.tiles.items.DrawerItem
import app.tiles.items.DrawerPayload
import app.tiles.items.DrawerState
import app.tiles.items.ListItem
import app.tiles.items.PartialDrawerItem
import app.ui.binding.DrawerItemBinding
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import usage.formatDurationSpans

@Suppress("KotlinConstantConditions")
class DrawerViewHolder(
    val binding: DrawerItemBinding
) : BaseViewHolder<DrawerPayload>(
    DrawerItemView(binding.root.context).apply {
        /**
         * The binding's root goes inside a DrawerItemView, and that wrapper becomes the holder's
         * item view.
         */
        addView(binding.root)
    }
) {

    // Set by both bind paths; DrawerAnimationListener posts follow-ups only while this is true.
    var isOpen: Boolean = false

    // Carries progress for an opening icon and null for a closing one. With no replay, values
    // emitted while bindItem is not collecting are dropped; the buffer of 16 lets tryEmit succeed
    // without suspending while the collector is busy.
    private val progressChannel = MutableSharedFlow<Float?>(extraBufferCapacity = 16)
    private val listener = DrawerAnimationListener(this)

    companion object {
        /** Plays the icon backwards, starting from the given progress. */
        fun applyProgress(it: LottieAnimationView, start_progress: Float) {
            if (it.isAnimating) {
                it.cancelAnimation()
            }

            // Only the first half of the timeline is used, so an input of 1.0 starts at 0.5 and
            // plays back toward 0.
            it.setProgress(start_progress * 0.5f)
            it.setMaxProgress(0.5f)
            it.speed = -0.5f
            it.playAnimation()
        }
    }

    init {
        // Attached once here, so the same listener serves every rebind of this holder.
        binding.drawerIcon.addAnimatorListener(listener)
    }

    override fun bindPartial(partialItem: DrawerPayload) {
        // Throws ClassCastException for any other DrawerPayload type.
        val it = partialItem as PartialDrawerItem
        val c = binding

        it.label?.let(c.label::setText)

        it.notificationCount?.let { notificationCount ->
            c.notificationIndicator.visibility = if (notificationCount > 0) View.VISIBLE else View.GONE
        }

        it.usageTime?.let {
            c.usageTime.text = it.formatDurationSpans(c.root.context)
        }

        it.locked?.let { locked ->
            c.drawerLockedIcon.visibility = if (locked) View.VISIBLE else View.GONE
            // Stops any running lock animation from animateLock and shows its first frame.
            c.drawerLockedIcon.apply {
                cancelAnimation()
                progress = 0f
            }
        }

        it.drawerIcon?.let { drawerIcon: DrawerState ->
            this.isOpen = drawerIcon.open

            c.drawerIcon.visibility = if (drawerIcon.visible) View.VISIBLE else View.GONE

            val fileName = drawerIcon.iconIndex.let {
                // A negative index, such as -1, falls back to entry 16.
                if (it >= 0) ResourceIds.ids[it]
                else ResourceIds.ids[16]
            }

            c.drawerIcon.apply {
                setAnimation(fileName)

                if (drawerIcon.open) {
                    // Reads the progress after setAnimation has loaded the new file; the collector
                    // in bindItem does the playback.
                    progressChannel.tryEmit(progress)
                } else {
                    progressChannel.tryEmit(null)
                }
            }
        }
    }

    // A SharedFlow never completes on its own, so this suspends until the calling coroutine is
    // cancelled.
    override suspend fun bindItem(newItem: ListItem) {

        binder.setListItem(newItem)
        (newItem as? DrawerItem)?.let { item ->
            val c = binding
            c.drawerIcon.visibility = if (item.showIcon) View.VISIBLE else View.GONE

            val drawerEntity = item.drawerEntity

            c.label.text = drawerEntity.label
            c.usageTime.text = item.usageTime.formatDurationSpans(itemView.context)
            c.notificationIndicator.visibility = if (item.notificationCount > 0) View.VISIBLE else View.GONE

            c.drawerLockedIcon.visibility = if (drawerEntity.locked) View.VISIBLE else View.GONE
            c.drawerLockedIcon.apply {
                cancelAnimation()
                progress = 0f
            }

            if (ItemAnimations.enableTitleFade) {
                c.root.fadeInDelayed()
            }

            // Set before collection starts, so the listener sees the current state for the first
            // animation.
            this.isOpen = drawerEntity.open

            val fileName = drawerEntity.animatedIcon.let {
                if (it >= 0) ResourceIds.ids[it]
                else ResourceIds.ids[16]
            }

            c.drawerIcon.apply {
                setAnimation(fileName)
            }

            // An open item plays forward from 0 as soon as collection starts; a closed item waits
            // for its first emitted value.
            return progressChannel.onStart {
                if (drawerEntity.open) {
                    emit(0f)
                }
            }.onCompletion {
                binding.drawerIcon.apply {
                    removeCallbacks(listener.hideRunnable)
                    removeCallbacks(listener.showRunnable)
                }
            }.collect {
                binding.drawerIcon.apply {
                    // Each new value clears follow-ups from the previous animation before starting
                    // a new one.
                    removeCallbacks(listener.hideRunnable)
                    removeCallbacks(listener.showRunnable)
                    if (it == null) {
                        applyProgress(this, 0f)

                    } else {
                        if (isAnimating) {
                            cancelAnimation()
                        }
                        // For example, 0.6 becomes 0.3 and plays forward to the 0.5 cap; speed 0.5
                        // makes the listener pick showRunnable.
                        progress = it * 0.5f
                        setMaxProgress(0.5f)
                        speed = 0.5f
                        playAnimation()
                    }
                }
            }
        }
    }

    /** Plays the lock icon forward and then back; hides it afterwards if [isLocked]. */
    fun animateLock(isLocked: Boolean) {

        val c = binding
        val lockedIcon = c.drawerLockedIcon
        lockedIcon.progress = 0f

        lockedIcon.apply {
            // Clears the listener from an earlier call, so each end event is handled only once;
            // the drawer icon's listener is on a different view and is untouched.
            removeAllAnimatorListeners()
            setSpeed(1.0f)
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {

                    // The first end, after forward play, reverses the icon and plays it again. The
                    // second end hides the icon only if isLocked.
                    if (c.drawerLockedIcon.speed > 0.0f) {
                        c.drawerLockedIcon.speed = -1.0f
                        c.drawerLockedIcon.playAnimation()
                    } else if (isLocked)
                        c.drawerLockedIcon.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancel, including the one in either bind method, leaves the icon at frame
                    // 0.
                    c.drawerLockedIcon.progress = 0.0f
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            playAnimation()
        }
    }
}
