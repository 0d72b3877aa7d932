/*
 * Runnable whose action depends on item. 0 finishes a RatioOnboarding, 1 passes the object to
 * n_2.a, 2 hides a ContentLoadingProgressBar, 3 shows a long "App not installed" toast, and any
 * other value calls SettingsDevs.runPosted. If the object does not match the type its item
 * expects, the cast throws ClassCastException.
 */
package app.onboarding3

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.activity.n_2
import androidx.core.widget.ContentLoadingProgressBar
import com.daldatia.ui.main.settings.devs.SettingsDevs
import com.daldatia.ui.onboarding.RatioOnboarding

class ClickRunnable(private val activity: Any, private val item: Int) :
    Runnable {
    override fun run() {
        when (item) {
            0 -> (activity as RatioOnboarding).finish()
            1 -> n_2.a(activity as n_2)
            2 -> (activity as ContentLoadingProgressBar).setVisibility(View.GONE)
            3 -> Toast.makeText(activity as Context, "App not installed", Toast.LENGTH_LONG).show()
            else -> SettingsDevs.runPosted(activity as SettingsDevs)
        }
    }
}
