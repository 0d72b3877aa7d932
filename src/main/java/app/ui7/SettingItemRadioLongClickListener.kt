/*
 * Runs the radio item's long-press action and consumes the long press.
 */
package app.ui7

import android.view.View
import com.evbetro.uicomponents.view.SettingItemRadio

class SettingItemRadioLongClickListener(private val radioItem: SettingItemRadio) : View.OnLongClickListener {
    override fun onLongClick(p0: View?): Boolean{

		radioItem.longPressAction.run()
        return true
    }
}
