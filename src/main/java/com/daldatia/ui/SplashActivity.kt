package com.daldatia.ui

import android.content.Intent
import com.daldatia.MainActivity
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity

class SplashActivity : PHSplashActivity() {

    /**
     * callback method that has to be implemented to start MainActivity from Splash Activity
     */
    override fun B() {
        val intent = Intent(this, MainActivity::class.java)
        // Flag tells MainActivity it was started from the splash screen.
        intent.putExtra("from_splash", true)

        //Check if self-restart happened
        val isRelaunch = getIntent().getBooleanExtra("extra.from.restart", false)
        // Only a self-restart whose intent explicitly sets show_relaunch to false matches; a
        // missing extra reads as true.
        if (isRelaunch && !getIntent().getBooleanExtra("show_relaunch", true)) {
            intent.putExtra("show_relaunch", false)
            com.zipoapps.premiumhelper.d_2.a_2.a().n.apply { g = true; h = true }
        }
        A(intent)
    }
}
