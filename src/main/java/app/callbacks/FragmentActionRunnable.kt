/*
 * Deferred UI actions keyed by kind. Kind 0 restores the tag view after editing, kind 1 shows a
 * backup bottom sheet for the tile settings fragment, and any other kind forces a refresh of a
 * chat session's screen-lock monitor. ViewActionRunnable kind 0 queues kind 0 here as the end
 * action of a fade-out.
 */
package app.callbacks

import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.callbacks3.ChatSession
import app.settings.hiddenapps.BackupConfigurationView
import app.ui.ViewBottomSheet
import com.daldatia.ui.main.settings.tiles.TileSettingsFragment

// Runs one of several deferred actions; [kind] selects which one.
class FragmentActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val target = target as TagsChangeCallbackView
                target.secondaryButton.visibility = View.GONE
                val editTagLabel = target.tagEditor.editTagLabel
                val context = target.context
                // The keyboard is hidden with the edit label's window token; flag 0 asks for no
                // special hide behaviour.
                Log.d("KeyboardManager", "hide: ")
                (context.getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow(editTagLabel.windowToken, 0)
                // The subtitle string resource chosen depends on whether tags changed.
                if (target.tagsChanged) target.subtitleText.setText(2131888287) else target.subtitleText.setText(2131888289)
                // The editor layout is made opaque and visible before the cancel layout fades back
                // to full alpha.
                target.editorLayout.alpha = 1f
                target.editorLayout.visibility = View.VISIBLE
                target.cancelLayout.animate().alpha(1f)
            }
            1 -> {
                val b = target as TileSettingsFragment
                val fragmentManager = b.parentFragmentManager
                val tag = "BackupConfigurationView"
                // A sheet already registered under the tag is reused so repeated calls do not
                // stack duplicates; a new ViewBottomSheet is built only when none is found.
                val backupConfigurationViewSheet = fragmentManager.findFragmentByTag(tag)
                    ?: ViewBottomSheet(
                        BackupConfigurationView(
                            b.getTileViewModel(),
                            b.activityResultLauncher,
                            b.parentFragmentManager,
                            b.requireContext()
                        ),
                        2
                    )
                // The isAdded check keeps an attached fragment from being shown again. The cast
                // assumes that whatever was found under the tag is a ViewBottomSheet.
                if (!backupConfigurationViewSheet.isAdded)
                    (backupConfigurationViewSheet as ViewBottomSheet).show(b.parentFragmentManager, tag)
                b.clearHighlight()
            }
            else -> {
                val screenLockMonitor = (target as ChatSession).screenLockMonitor
                // The flag is set before refresh() so that call runs with it already true.
                screenLockMonitor.forceRefresh = true
                screenLockMonitor.refresh()
            }
        }
    }
}
