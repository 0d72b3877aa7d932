// Stand-in for the zipoapps PremiumHelper SDK's RelaunchPremiumActivity: a paywall with no offer to buy (k is null).
package com.zipoapps.premiumhelper.ui.relaunch

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.Offer
import com.zipoapps.premiumhelper.d_2

class RelaunchPremiumActivity : AppCompatActivity() {
    @JvmField var k: Offer? = null
    val premiumHelper: d_2 get() = d_2.a()
    var source = "relaunch"

    /** Buys the offer: no billing, so the paywall closes. */
    suspend fun resume() {
        finish()
    }
}
