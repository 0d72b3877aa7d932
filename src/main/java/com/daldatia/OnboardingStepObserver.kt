/*
 * Compares each observed value with the app's version code and, when the value is null or differs,
 * saves the current version code through the settings manager.
 */
package com.daldatia

import android.util.Log
import androidx.lifecycle.Observer
import app.launcher.getVersionCode

class OnboardingStepObserver(private val activity: MainActivity) : Observer<Long?> {
    override fun onChanged(value: Long?) {
        Log.d("TSTMainActivity", "onboardingStep : isFirstInstall false != DEFAULT")

        val appVersionCode = getVersionCode(activity)
        if (value == null || value != appVersionCode) {
            activity.viewModel.settingsManager.saveVersionCode(getVersionCode(activity))
        }
    }
}
