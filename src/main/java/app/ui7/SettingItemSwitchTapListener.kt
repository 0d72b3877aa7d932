/*
 * Passes each tap straight on to the switch item's click handling.
 */
package app.ui7

import android.view.View
import com.evbetro.uicomponents.view.SettingItemSwitch

class SettingItemSwitchTapListener(private val switchItem: SettingItemSwitch) : View.OnClickListener {
	override fun onClick(v: View?) {
		switchItem.handleClick()
	}
}
