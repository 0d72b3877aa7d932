/*
 * Runs the setting item's long-press action and consumes the long press.
 */
package app.ui7

import android.view.View
import com.evbetro.uicomponents.view.SettingItem

class SettingItemLongClickListener(private val settingItem: SettingItem) : View.OnLongClickListener {
    override fun onLongClick(p0: View?): Boolean{

		settingItem.longPressAction.run()
        return true
    }
}
