// Stand-in for the zipoapps PremiumHelper SDK's utils (minified x): opens a URL in the browser.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object x_2 {
    @JvmStatic fun n(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
