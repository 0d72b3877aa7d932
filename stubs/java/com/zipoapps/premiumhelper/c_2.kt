// Stand-in for the zipoapps PremiumHelper SDK's static helpers (PremiumHelperKt-style, minified c): nothing is bought.
package com.zipoapps.premiumhelper

import android.app.Activity

object c_2 {
    /** Has an active purchase: never, no billing here. */
    @JvmStatic fun b(): Boolean = false

    /** Skips the next app-start ad: there is none. */
    @JvmStatic fun a() {}

    object a_2 {
        /** Opens the SDK's consent/privacy settings: none here. */
        @JvmStatic fun a(activity: Activity) {}
    }
}
