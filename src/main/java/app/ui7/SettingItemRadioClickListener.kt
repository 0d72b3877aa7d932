/*
 * Click listener that dispatches on position: it runs a radio item's normal or disabled action,
 * launches the premium offering from the main toolbar, invokes a stored view callback, or switches
 * to the search settings page.
 */
package app.ui7

import android.util.Log
import android.view.View
import app.premium.PremiumOfferingLauncher
import app.settings3.SettingsSection
import com.evbetro.uicomponents.view.SettingItemRadio
import com.daldatia.MainActivity
import com.daldatia.ui.main.settings.SettingsFragment

/**
 * Click listener shared by several targets; [position] selects the action
 * performed on [fragment].
 */
class SettingItemRadioClickListener(private val fragment: Any, private val position: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (position) {
			0 -> {
				val radio = fragment as SettingItemRadio
				Log.d(radio.logTag, "setOnClickListener clicked")
				// When disabled, the radio item runs disabledAction instead of action.
				if (!radio.disabled) {
					radio.action.run()
				} else {
					radio.disabledAction.run()
				}
			}
			1 -> {
				val activity = fragment as MainActivity
				com.zipoapps.premiumhelper.d_2.a_2.a()
				// -1 is passed as given, along with the source string "from_main_toolbar".
				PremiumOfferingLauncher.launch(activity, "from_main_toolbar", -1)
			}
			2 -> {
				// The cast is unchecked, so a non-function fragment only fails when it is invoked,
				// with the clicked view as the argument.
				@Suppress("UNCHECKED_CAST")
				val action = fragment as (View?) -> Unit
				action.invoke(v)
			}
			else -> {
				val settingsFragment = fragment as SettingsFragment
				settingsFragment.toggleSettingsPage(SettingsSection.SEARCH, true)
			}
		}
	}
}
