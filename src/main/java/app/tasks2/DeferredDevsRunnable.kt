/*
 * Runs one of five actions chosen by kind and casts target to the type each action needs. For a
 * settings fragment it shows a notification bottom sheet. Other kinds show the wallpaper chooser's
 * listener, put an overscroll view into its loading state, or perform a back press on an activity.
 * Any kind of 4 or more launches a log-sharing coroutine from the developer settings screen.
 */
package app.tasks2

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.evbetro.kotlintiles.ui.mainlist.OverscrollView
import com.daldatia.ui.main.settings.devs.SettingsDevs
import com.daldatia.ui.main.widgets.wallpaperchooser.WallpaperChooser
import kotlinx.coroutines.launch
import settings.ShareLogsContinuation
import sheet.CustomBottomSheetDialogFragment
import sheetcontent.NotificationContent

// Runs one deferred action; kind picks the action and target is the object it works on.
class DeferredDevsRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val f = target as TreeSettingsFragment
                f.requireContext()
                val context = f.requireContext()
                val content = NotificationContent(context)
                CustomBottomSheetDialogFragment(content, 2)
                    .show(f.parentFragmentManager, "CustomBottomSheetDialogFragment")
                f.updateHighlight()
            }

            1 -> {
                val picker = target as WallpaperChooser
                val listener = picker.listener
                // The listener may be null, and then nothing is shown.
                listener?.show()
            }

            2 -> {
                val overscrollView = target as OverscrollView
                overscrollView.setLoading(true)
            }

            3 -> {
                val activity = target as ComponentActivity
                // Only two back-press failures are swallowed, each matched by its exact message:
                // the IllegalStateException raised after state is saved, and the
                // NullPointerException for a null FragmentHostCallback handler. Any other
                // exception, or either type with a different message, is rethrown.
                try {
                    // Calls ComponentActivity's super.onBackPressed through its generated accessor.
                    ComponentActivity.`access$onBackPressed$s1027565324`(activity)
                } catch (e: IllegalStateException) {
                    if (e.message != MSG_BACK_AFTER_SAVE) throw e
                } catch (e: NullPointerException) {
                    if (e.message != MSG_HANDLER_NULL) throw e
                }
            }

            else -> {
                val devs = target as SettingsDevs
                // ShareLogsContinuation is passed as the coroutine block. Because it runs in
                // lifecycleScope, it is cancelled when the screen's lifecycle is destroyed.
                devs.lifecycleScope.launch(block = ShareLogsContinuation(devs, null))
            }
        }
    }

    companion object {
        private const val MSG_BACK_AFTER_SAVE: String = "Can not perform this action after onSaveInstanceState"
        private const val MSG_HANDLER_NULL: String =
            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
    }
}
