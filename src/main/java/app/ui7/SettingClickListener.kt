/*
 * Click listener that casts fragment to whatever type position expects and then runs one action: a
 * setting item's normal or disabled action, dismissing a dialog after reporting "negative",
 * opening an external article link, or switching to the general settings page.
 */
package app.ui7

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.external.ExternalLaunchHelper
import app.logging.Logger2
import app.settings3.SettingsSection
import app.views.ArticleLinkView
import com.evbetro.uicomponents.view.SettingItem
import com.daldatia.ui.main.settings.SettingsFragment

/**
 * Click listener shared by several targets; [position] selects the action
 * performed on [fragment].
 */
class SettingClickListener(private val fragment: Any, private val position: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (position) {
			0 -> {
				val item = fragment as SettingItem
				// A disabled item runs its disabledAction instead, so it still reacts to the tap.
				if (!item.disabled) {
					item.action.run()
				} else {
					item.disabledAction.run()
				}
			}
			1 -> {
				val dialog = fragment as com.zipoapps.premiumhelper.ui.rate.e_2
				com.zipoapps.premiumhelper.d_2.a_2.a().h.l("negative")
				// Dismissing while allowing state loss avoids an exception if the click arrives
				// after the state has been saved.
				dialog.dismissAllowingStateLoss()
			}
			2 -> {
				val linkView = fragment as ArticleLinkView
				val context = linkView.context
				val intent = Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://blog.example/article?source=friends_link&sk=SHARE_KEY")
				)
				ExternalLaunchHelper.prepare()
				try {
					// Starts the activity only if some activity resolves the intent; otherwise the
					// same long toast as in the failure path is shown.
					if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_ALL) != null) {
						context.startActivity(intent)
					} else {
						Toast.makeText(context, 2131888068, Toast.LENGTH_LONG).show()
					}
				} catch (e: Exception) {
					Toast.makeText(context, 2131888068, Toast.LENGTH_LONG).show()
					Logger2.instance.logError(e)
				}
			}
			else -> {
				val settingsFragment = fragment as SettingsFragment
				settingsFragment.toggleSettingsPage(SettingsSection.GENERAL, true)
			}
		}
	}
}
