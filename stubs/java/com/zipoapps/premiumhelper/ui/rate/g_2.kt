// Stand-in for the zipoapps PremiumHelper SDK's rate-dialog listener that runs a completion (minified g).
package com.zipoapps.premiumhelper.ui.rate

class g_2(private val onDone: (() -> Unit)?) : f_2.a_2 {
    override fun a(reviewUiShown: f_2.c_2) {
        onDone?.invoke()
    }
}
