/*
 * Hosts the remote-driven onboarding. onCreate records whether the launching intent carried a true
 * "fromSettings" extra. It then starts a lifecycle-bound coroutine that hands control to
 * RemoteOnboardingBlock on the main thread.
 */
package com.daldatia.ui.onboarding

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import shortcuts.ShortcutHosts as DrawerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.onboarding3.BaseOnboardingActivity
import onboardingbase.RemoteOnboardingBlock
import prefs.PreferencesRepository
import remote.RemoteConfig

class OnBoardingRemoteActivity : BaseOnboardingActivity(), DrawerItem.ShortcutHost {
    var fromSettings: Boolean = false
        private set

    @JvmField
    var remoteConfig: RemoteConfig? = null

    @JvmField
    var preferences: PreferencesRepository? = null

    /**
     * The body is empty and does not call super, so a system back press neither finishes this
     * activity nor pops anything.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromSettings = getIntent().getBooleanExtra("fromSettings", false)
        // Launching from lifecycleScope cancels the block when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // The remote onboarding block itself runs on the main thread
            @Suppress("UNCHECKED_CAST")
            withContext(
                Dispatchers.Main,
                RemoteOnboardingBlock(this@OnBoardingRemoteActivity, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    companion object
}
