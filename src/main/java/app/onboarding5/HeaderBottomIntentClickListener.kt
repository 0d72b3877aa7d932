/*
 * Click listener for making this app the default home app. If it already is, a short toast says so
 * and nothing else happens. Otherwise it builds the home role intent, preloads ads and hands the
 * intent to homeRoleIntentLauncher with trySend.
 */
package app.onboarding5

import android.view.View
import android.widget.Toast
import app.compat2.createHomeRoleIntent
import app.compat2.homeRoleIntentLauncher
import app.compat2.isHomeAppDefault
import com.daldatia.R
import com.daldatia.ui.onboarding.setup.HeaderBottom
import premium.ads.preloadAds

private class HeaderBottomIntentClickListener(
    private val headerBottom: HeaderBottom
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (headerBottom.context.isHomeAppDefault()) {
            Toast.makeText(headerBottom.context, R.string.is_default_home_app, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = headerBottom.context.createHomeRoleIntent()
        preloadAds()
        homeRoleIntentLauncher.trySend(intent)
    }
}
