package settings

import android.view.View
import com.daldatia.ui.main.settings.devs.SettingsDevs

/**
 * A lambda action that adds a view to the SettingsDevs layout container,
 * sets childViewAdded and refreshes it if already attached to a window.
 */
class AddViewAction(
    private val devs: SettingsDevs,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        devs.addView(view)
        // The flag is set before refresh so the refresh already sees it as true.
        devs.childViewAdded = true
        if (devs.isAttachedToWindow) {
            devs.refresh()
        }
    }
}
