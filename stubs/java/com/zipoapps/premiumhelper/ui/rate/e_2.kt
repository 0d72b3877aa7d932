// Stand-in for the zipoapps PremiumHelper SDK's thumbs rate dialog (minified e): a plain dialog fragment.
package com.zipoapps.premiumhelper.ui.rate

import androidx.fragment.app.DialogFragment

class e_2 : DialogFragment() {
    @JvmField var d = false
}
