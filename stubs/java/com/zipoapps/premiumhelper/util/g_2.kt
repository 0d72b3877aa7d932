// Stand-in for the zipoapps PremiumHelper SDK's contact-support helper (minified g): writes a mail to support; the
// VIP address is for paid users, and no one is paid here.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.zipoapps.premiumhelper.c_2

object g_2 {
    @JvmStatic fun e(activity: Activity, email: String, vipEmail: String) {
        val to = if (c_2.b()) vipEmail else email
        try {
            activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to")))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
