/*
 * When the long-press delay posted by SecretTapTouchListener elapses, it fires a long click on the
 * developer trigger view.
 */
package app.settings3

import com.daldatia.ui.main.settings.SettingsFragment

class DelayedLongPressRunnable(
    private val outerListener: SecretTapTouchListener,
    private val fragment: SettingsFragment
) : Runnable {
    override fun run() {
        fragment.binding!!.devTrigger.performLongClick()
    }
}
