// Stand-in for the zipoapps PremiumHelper SDK's exit rate-dialog listener (minified Zh.o): when the rate flow is
// done the activity closes.
package Zh

import android.app.Activity
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.ui.rate.f_2

class o_2(private val activity: Activity, private val premiumHelper: d_2) : f_2.a_2 {
    override fun a(reviewUiShown: f_2.c_2) {
        activity.finish()
    }
}
