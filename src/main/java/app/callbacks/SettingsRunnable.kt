/*
 * Dispatches one of ten deferred actions by type: saving an input panel selection, continuing
 * media loading, DASH source and tile backup calls, turning a settings flag off, dismissing a
 * dialog or sheet, flipping the monochrome preference, replaying a click, or delegating to
 * L_2.b.a. Type 5 is the dismiss callback wired into the dialog built by DialogRunnable type 3,
 * and type 4 mirrors ActionRunnable type 5. The coroutine branches pass a scope and a coroutine
 * object to BuildersKt.c.
 */
package app.callbacks

import android.app.Dialog
import android.util.Log
import android.widget.Toast
import com.evbetro.kotlintiles.ui.mainlist.talletia.UsageGoalBottomsheet
import com.daldatia.ui.main.settings.tiles.BackupTilesCoroutine
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.vungle.ads.L_2
import control.SettingsController
import coroutines.BuildersKt
import coroutines.Dispatchers
import itemviews.ItemView
import media.ProgressivePeriod
import root2.Root2SettingsFragment
import root2.SetMonochromeCoroutine
import scopes.ViewModelScopeKt
import tilesettings.TileSettingsFragment

class SettingsRunnable(val receiver: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val g = receiver as InputPanelView
                // -1 means nothing is selected: for example, selectedId -1 shows a toast and saves
                // nothing, while 42 starts SaveTask.
                if (g.selectedId == -1L) {
                    Toast.makeText(g.context, 2131888293, Toast.LENGTH_SHORT).show()
                } else {
                    val callback = SaveCallback(g, 0)
                    // Saving runs on a new plain thread with SaveCallback type 0 as its completion
                    // callback, keeping the work off the caller's thread.
                    Thread(SaveTask(g, callback)).start()
                }
            }
            1 -> {
                val l = receiver as ProgressivePeriod
                // A released period stops here, so onContinueLoading is never called after
                // release.
                if (l.released) {
                    return
                }
                val s = l.callback
                s.onContinueLoading(l)
            }
            2 -> {
                val resume = receiver as DashMediaSource
                resume.w(false)
            }
            3 -> {
                val bottomSheet = receiver as TileSettingsFragment
                val viewModel = bottomSheet.tileViewModel
                // The log line is written before the coroutine is handed off.
                Log.d("TileSettingsViewModel", "backupTilesConfig() called")
                BuildersKt.c(
                    ViewModelScopeKt.getViewModelScope(viewModel), null, null,
                    BackupTilesCoroutine(viewModel, null), 3
                )
            }
            4 -> {
                val listener = receiver as SettingsController
                val c = listener.settings
                c.enabled = false
                listener.listener.onSettingsChanged(c)
            }
            5 -> {
                val dialog = receiver as Dialog
                dialog.dismiss()
            }
            6 -> {
                val fragment = receiver as Root2SettingsFragment
                val viewModel = fragment.viewModel
                // Negates the current preference, so true becomes false and false becomes true;
                // the cast fails if the value is null or not a Boolean.
                val enableMonochrome = !(viewModel.preferences.monochrome.value as Boolean)
                BuildersKt.c(
                    ViewModelScopeKt.getViewModelScope(viewModel), Dispatchers.c, null,
                    SetMonochromeCoroutine(viewModel, enableMonochrome, null), 2
                )
            }
            7 -> {
                val item = receiver as ItemView
                // Replays a click on the item view, which runs its registered click listener.
                item.performClick()
            }
            8 -> {
                val bottomSheet = receiver as UsageGoalBottomsheet
                bottomSheet.dismiss()
            }
            else -> L_2.b.a(receiver as L_2)
        }
    }
}
