/*
 * Runs one of nine deferred actions, chosen by the integer action code given at construction and
 * applied to target. Each branch casts target to the type it needs without checking it first, so
 * pairing a code with a target of another type throws ClassCastException when run is called.
 * Callers post or execute an instance, and run picks the branch through the when block. Every code
 * other than 0 to 7, negative ones included, falls through to the settings view-model task.
 */
package app.ui.deferred

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.CancellationSignal
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.profileinstaller.c_2
import app.launch.LaunchTracker
import app.player.ColumnScope
import app.profile.ProfileWriteExecutor
import app.ui.bottomsheet.FullBottomSheet
import app.utils.PermissionIntents
import app.visibility.VisibilityHolder
import com.evbetro.bllocjavatree.data.notifications.services.TreeNotificationListener
import com.daldatia.ui.main.common.inputbar.InputActionView
import com.daldatia.ui.main.settings.SettingsFragment
import com.vungle.ads.internal.b_2
import kotlinx.coroutines.launch

class DeferredActionRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> redirectToNotificationAccess()
            1 -> (target as VisibilityHolder).checkScheduled = false
            2 -> dismissBottomSheet()
            3 -> updateMinimalModeViews()
            4 -> (target as CancellationSignal).cancel()
            5 -> b_2.a.a(target as b_2)
            6 -> writeProfile()
            7 -> (target as InputActionView).refreshActions()
            else -> launchViewModelTask()
        }
    }

    /**
     * Does nothing if the fragment has no main-activity view model, or if that view model has no
     * task scope; otherwise it starts a coroutine in that scope.
     */
    private fun launchViewModelTask() {
        val fragment = target as SettingsFragment
        val viewModel = fragment.mainActivityViewModel()
        if (viewModel != null) {
            val scope = viewModel.taskScope
            if (scope != null) {
                scope.launch {
                    scope.refresh()
                }
            }
        }
    }

    private fun dismissBottomSheet() {
        val sheet = target as FullBottomSheet
        // The sheet's onCloseClick callback decides whether the sheet closes, and dismiss runs
        // only when it returns true.
        if (sheet.onCloseClick.invoke()) {
            sheet.dismiss()
        }
    }

    /**
     * Brings the player controls into line with layout.minimalMode, in three steps: the minimal
     * controls, the time bar's margin and state, and the shown buttons.
     */
    private fun updateMinimalModeViews() {
        val layout = target as ColumnScope
        val minimalControls = layout.minimalControls
        if (minimalControls != null) {
            minimalControls.setVisibility(if (layout.minimalMode) View.VISIBLE else View.INVISIBLE)
        }

        val timeBar = layout.timeBar
        if (timeBar != null) {
            // The bottom margin comes from a dimension resource and is used only outside minimal
            // mode; in minimal mode it is 0.
            val margin = layout.controlView.getResources().getDimensionPixelSize(2131165616)
            val params = timeBar.getLayoutParams() as ViewGroup.MarginLayoutParams?
            if (params != null) {
                params.bottomMargin = if (layout.minimalMode) 0 else margin
                // Setting the params back on the view is what makes the changed margin take
                // effect.
                timeBar.setLayoutParams(params)
            }
            if (timeBar is com.google.android.exoplayer2.ui.b_2) {
                val minimalMode = layout.minimalMode
                val bounds = timeBar.c
                if (minimalMode) {
                    val animator = timeBar.G
                    if (animator.isStarted()) {
                        animator.cancel()
                    }
                    timeBar.I = true
                    timeBar.H = 0.0f
                    timeBar.invalidate(bounds)
                } else {
                    val state = layout.uiState
                    if (state == 1) {
                        val animator = timeBar.G
                        if (animator.isStarted()) {
                            animator.cancel()
                        }
                        timeBar.I = false
                        timeBar.H = 0.0f
                        timeBar.invalidate(bounds)
                    } else if (state != 3) {
                        val animator = timeBar.G
                        if (animator.isStarted()) {
                            animator.cancel()
                        }
                        timeBar.I = false
                        timeBar.H = 1.0f
                        timeBar.invalidate(bounds)
                    }
                }
            }
        }

        // INVISIBLE rather than GONE keeps each hidden button's space in the layout, so the
        // remaining buttons do not shift.
        for (itemView in layout.shownButtons) {
            itemView.setVisibility(
                if (layout.minimalMode && ColumnScope.isHiddenInMinimalMode(itemView)) View.INVISIBLE else View.VISIBLE
            )
        }
    }

    /**
     * Calls c_2.b on the current thread, passing the target as Context, a new ProfileWriteExecutor
     * and c_2.a. DialogActionRunnable code 7 reaches this branch on a single-thread pool.
     */
    private fun writeProfile() {
        val executor = ProfileWriteExecutor()
        val diagnostics = c_2.a
        c_2.b(target as Context, executor, diagnostics, false)
    }

    /**
     * Opens the system notification-listener settings for TreeNotificationListener from the
     * hosting activity, then highlights the setting in the fragment.
     */
    private fun redirectToNotificationAccess() {
        val fragment = target as PermissionsSettingsFragment
        var context: Context = fragment.requireContext()
        var activity: Activity? = null
        // Unwrap the context until the hosting activity is found
        while (context is ContextWrapper) {
            if (context is ComponentActivity) {
                activity = context
                break
            }
            context = context.getBaseContext()
        }
        val hostActivity = activity as Activity
        // flattenToString turns the component into its package/class string form, which is the
        // value passed to the intent builder.
        val componentName = ComponentName(fragment.requireContext(), TreeNotificationListener::class.java).flattenToString()
        try {
            val intent = PermissionIntents.notificationListenerSettingsIntent(componentName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // LaunchTracker.onExternalLaunch is called before each startActivity, in both the main
            // path and the fallback.
            LaunchTracker.onExternalLaunch()
            hostActivity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            LaunchTracker.onExternalLaunch()
            hostActivity.startActivity(intent)
        }
        // This runs after either intent starts; an exception from the fallback startActivity
        // propagates and skips it.
        fragment.highlightSetting()
    }
}
