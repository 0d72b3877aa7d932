// Stand-in for the zipoapps PremiumHelper SDK's PHSplashActivity: nothing to wait for, so it goes on to the app at once.
package com.zipoapps.premiumhelper.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class PHSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        C()
    }

    /** Starts the app's main activity; the app overrides it. */
    open fun B() {}

    /** Starts the given activity and closes the splash. */
    fun A(intent: Intent) {
        startActivity(intent)
        finish()
    }

    /** The SDK is ready: go on. */
    fun C() {
        B()
    }
}
