/*
 * Routes a click to one of four actions chosen by kind: 0 dismisses a RenameWidgetBottomSheet, 1
 * reports a chosen wallpaper, 2 toggles a SettingItemExpandable, and any other value opens the
 * tiles settings page. The target is cast unchecked, so a kind that does not match the target's
 * type throws ClassCastException on click.
 */
package app.hilt.fragment

import android.view.View
import app.settings3.SettingsSection
import com.evbetro.uicomponents.view.SettingItemExpandable
import com.daldatia.ui.main.settings.SettingsFragment
import com.daldatia.ui.main.widgets.wallpaperchooser.WallpaperChooser

internal class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as RenameWidgetBottomSheet).dismiss()
            }
            1 -> {
                (target as WallpaperChooser).listener?.onWallpaperChosen(true)
            }
            2 -> {
                val expandable = target as SettingItemExpandable
                // The state is read on each click, so repeated clicks alternate between expanding
                // and collapsing.
                if (!expandable.isExpanded) {
                    expandable.expandAction.run()
                } else {
                    expandable.collapseAction.run()
                }
            }
            else -> {
                (target as SettingsFragment).toggleSettingsPage(SettingsSection.TILES, true)
            }
        }
    }
}
