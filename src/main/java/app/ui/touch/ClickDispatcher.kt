/*
 * Routes one click to one of five actions chosen by kind. It can run a Runnable, report a
 * wallpaper selection, toggle an expandable setting item, send the input bar's media, or open the
 * tree settings page. The target must be of the type that its kind expects, or the cast fails.
 */
package app.ui.touch

import android.view.View
import app.dragdrop.DropButton
import app.dragdrop.SubmitData
import app.settings3.SettingsSection
import com.evbetro.uicomponents.view.SettingItemExpandable
import com.daldatia.ui.main.common.inputbar.InputbarView
import com.daldatia.ui.main.settings.SettingsFragment
import com.daldatia.ui.main.widgets.wallpaperchooser.WallpaperChooser

/**
 * Click listener shared by several views; [kind] selects the action run on [target].
 */
class ClickDispatcher(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // With a null target nothing runs.
            0 -> (target as Runnable?)?.run()
            // Reports the change as true, and only when a listener is set.
            1 -> (target as WallpaperChooser).listener?.onSelectionChanged(true)
            // Each click flips the item between expanded and collapsed.
            2 -> (target as SettingItemExpandable).apply { expanded = !expanded }
            3 -> (target as InputbarView).apply {
                val mainViewModel = viewModel
                val itemDraggable = mainViewModel.dockHolder.getDockFlow().value
                // Nothing is sent while the dock flow holds no item. Otherwise the send carries
                // SEND_MEDIA, that item and the current query text.
                if (itemDraggable != null) {
                    mainViewModel.inputBar.dismissEvent.send(
                        SubmitData(
                            DropButton.SEND_MEDIA,
                            itemDraggable,
                            queryField.text.toString(),
                        ),
                    )
                }
            }
            else -> (target as SettingsFragment).toggleSettingsPage(SettingsSection.TREE, true)
        }
    }
}
