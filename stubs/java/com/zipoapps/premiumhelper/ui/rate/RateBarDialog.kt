// Stand-in for the zipoapps PremiumHelper SDK's RateBarDialog: a plain dialog fragment.
package com.zipoapps.premiumhelper.ui.rate

import androidx.fragment.app.DialogFragment

class RateBarDialog : DialogFragment() {
    @JvmField var d = false

    /** Reports the rating given: no analytics here. */
    fun w(rating: Int, event: String) {}
}
