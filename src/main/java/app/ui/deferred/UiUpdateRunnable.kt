/*
 * Runs one of nine deferred UI updates by integer code, casting target to the type each branch
 * expects. The most involved branch is code 4, which shares the player controls between the basic
 * and extra containers to fit the available width. Other branches request a permission, remove an
 * overlay or reset the input bar. Any code other than 0 to 7 posts SettingsCallbackRunnable code 5
 * to the settings content view.
 */
package app.ui.deferred

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.ComponentActivity
import app.callbacks.SettingsCallbackRunnable
import app.player.ColumnScope
import app.ui.spotlight.SpotlightOverlayView
import app.utils.PermissionIntents
import com.evbetro.kotlintiles.ui.appeditscreen.utils.EvbetroUtils
import com.daldatia.ui.main.common.inputbar.InputActionView
import com.daldatia.ui.main.settings.SettingsFragment
import com.google.android.exoplayer2.source.rtsp.f_2
import com.vungle.ads.internal.b_2
import java.util.ArrayList

class UiUpdateRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> requestNotificationPermission()
            1 -> f_2.m(target as f_2)
            2 -> EvbetroUtils.showKeyboardOnET(target as EditText)
            3 -> removeOverlay()
            4 -> balanceColumns()
            5 -> ComponentActivity.r(target as ComponentActivity)
            6 -> b_2.a.d(target as b_2)
            7 -> resetInputUi()
            else -> postSettingsCallback()
        }
    }

    /**
     * Requests the notification permission through PermissionIntents, then highlights the setting
     * in the fragment.
     */
    private fun requestNotificationPermission() {
        val perms = target as PermissionsSettingsFragment
        val context = perms.requireContext()
        PermissionIntents.requestNotificationPermission(context)
        perms.highlightSetting()
    }

    private fun removeOverlay() {
        val overlay = target as SpotlightOverlayView
        // The dismiss listener runs before the overlay is removed, and it runs even if the overlay
        // has no parent.
        val listener = overlay.onDismissListener
        if (listener != null) {
            listener.invoke()
        }

        // A detached overlay has no parent, so the removal is skipped and only the listener call
        // happens.
        val parent = overlay.getParent()
        if (parent != null) {
            (parent as ViewGroup).removeView(overlay)
        }
    }

    /**
     * Returns early unless both containers exist. The last child of each container never moves,
     * and every move keeps the children in their order.
     */
    private fun balanceColumns() {
        val t = target as ColumnScope
        val basic = t.basicControls ?: return
        val extra = t.extraControls ?: return

        // Move views back to main container
        val viewportWidth = t.controlView.getWidth() - t.controlView.getPaddingLeft() - t.controlView.getPaddingRight()
        // Takes the child just before extra's last one and inserts it at index 0 of basic. For
        // example, extra [A, B, X] moves B and then A, giving basic [A, B, ...] and leaving extra
        // as [X].
        while (extra.getChildCount() > 1) {
            val i = extra.getChildCount() - 2
            val view: View = extra.getChildAt(i)
            extra.removeViewAt(i)
            basic.addView(view, 0)
        }

        val overflowButton = t.overflowShowButton
        if (overflowButton != null) {
            overflowButton.setVisibility(View.GONE)
        }
        // Adds the widths of the time view and every basic child except the last one, margins
        // included.
        var width = ColumnScope.widthWithMargins(t.timeView)

        val count: Int = basic.getChildCount() - 1
        for (i in 0..<count) {
            width += ColumnScope.widthWithMargins(basic.getChildAt(i))
        }

        // Move views to the overflow container if they don't fit
        if (width > viewportWidth) {
            // Once overflow is needed, the overflow button's width also counts toward the total.
            if (overflowButton != null) {
                overflowButton.setVisibility(View.VISIBLE)
                width += ColumnScope.widthWithMargins(overflowButton)
            }

            val horizontalPortion: MutableList<View?> = ArrayList()
            // Removes views from the front of basic until the total fits. The first view moves
            // even if removing it is not enough. Example: viewport 300, time 60 and children 100,
            // 100, 100 give 360; the 40 button raises it to 400; moving one 100 view brings it to
            // 300, which fits.
            for (i in 0..<count) {
                val view: View = basic.getChildAt(i)
                width -= ColumnScope.widthWithMargins(view)
                horizontalPortion.add(view)
                if (width <= viewportWidth) break
            }
            if (!horizontalPortion.isEmpty()) {
                basic.removeViews(0, horizontalPortion.size)
                for (i in horizontalPortion.indices) {
                    // Each moved view is inserted before extra's last child, so the moved views
                    // keep their order.
                    extra.addView(horizontalPortion.get(i), extra.getChildCount() - 1)
                }
            }
        } else {
            val overflowContainer = t.overflowContainer
            if (overflowContainer != null && overflowContainer.getVisibility() == View.VISIBLE) {
                val hideAnimator = t.hideOverflowAnimator
                // If the overflow container is still showing, it is hidden, unless hiding has
                // already begun. The show animator is cancelled first so the two do not run
                // together.
                if (!hideAnimator.isStarted()) {
                    t.showOverflowAnimator.cancel()
                    hideAnimator.start()
                }
            }
        }
    }

    /**
     * Collapses the input bar when a panel with an input bar state exists, then detaches
     * analyticsContainer. The container must have a parent at that point, or the cast throws.
     */
    private fun resetInputUi() {
        val view = target as InputActionView
        val viewModel = view.panel
        if (viewModel != null) {
            val state = viewModel.inputBarState
            if (state != null) {
                state.expanded.setValue(false)
            }
        }
        (view.analyticsContainer.getParent() as ViewGroup).removeView(view.analyticsContainer)
    }

    /**
     * The fragment's binding must exist here, because !! throws when it is null. The callback runs
     * later on the content view's message queue.
     */
    private fun postSettingsCallback() {
        val fragment = target as SettingsFragment
        fragment.binding!!.contentView.post(
            SettingsCallbackRunnable(
                fragment,
                5
            )
        )
    }
}
