// Stand-in for the zipoapps PremiumHelper SDK's PhDeleteAccountActivity: a screen holding a web view.
package com.zipoapps.premiumhelper.ui.settings.delete_account

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

class PhDeleteAccountActivity : AppCompatActivity() {
    val webView: WebView by lazy { WebView(this) }
}
