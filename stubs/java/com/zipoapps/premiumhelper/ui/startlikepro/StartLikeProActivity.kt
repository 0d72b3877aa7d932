// Stand-in for the zipoapps PremiumHelper SDK's StartLikeProActivity: a paywall with nothing to buy.
package com.zipoapps.premiumhelper.ui.startlikepro

import androidx.appcompat.app.AppCompatActivity

class StartLikeProActivity : AppCompatActivity() {
    /** Closes the paywall. */
    fun A() {
        finish()
    }
}
