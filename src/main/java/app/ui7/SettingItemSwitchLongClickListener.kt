/*
 * Runs the switch item's long-press action and reports the long press as consumed.
 */
package app.ui7

import android.view.View
import com.evbetro.uicomponents.view.SettingItemSwitch

class SettingItemSwitchLongClickListener(private val switchItem: SettingItemSwitch) : View.OnLongClickListener {
    override fun onLongClick(p0: View?): Boolean{

		switchItem.longPressAction.run()
        return true
    }
}
