/*
 * Runs the expandable item's long-press action and consumes the long press.
 */
package app.ui7

import android.view.View
import com.evbetro.uicomponents.view.SettingItemExpandable

class SettingItemExpandableLongClickListener(private val expandableItem: SettingItemExpandable) : View.OnLongClickListener {
    override fun onLongClick(p0: View?): Boolean{

		expandableItem.longPressAction.run()
        // Returning true marks the long press as handled, so no click is performed when the finger
        // lifts.
        return true
    }
}
