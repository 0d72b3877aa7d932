/*
 * Sets the settings view's bottom padding to the keyboard height, never below a minimum read from
 * resources, and keeps the other three paddings.
 */
package app.settings3

import android.util.Log
import app.ui.unit.DensityUtils
import com.daldatia.R
import com.daldatia.ui.main.settings.SettingsFragment

class KeyboardInsetUpdater(
    private val fragment: SettingsFragment
) : (Int) -> Unit {
    override fun invoke(keyboardHeight: Int) {
        val minHeight = DensityUtils.convertDimension(
            fragment.requireContext().resources.getDimension(R.dimen.keyboard_min_height),
            fragment.requireContext()
        ).toInt()
        
        // Example: if the minimum comes to 120 and the keyboard reports 0, the padding becomes
        // 120, while a height of 600 is used unchanged.
        val effectiveHeight = if (keyboardHeight < minHeight) minHeight else keyboardHeight
        Log.d(fragment.TAG, "updateBottomInset: keyboardHeight=$effectiveHeight ")
        fragment.binding!!.settings.setPadding(
            fragment.binding!!.settings.paddingLeft,
            fragment.binding!!.settings.paddingTop,
            fragment.binding!!.settings.paddingRight,
            effectiveHeight
        )
    }
}
