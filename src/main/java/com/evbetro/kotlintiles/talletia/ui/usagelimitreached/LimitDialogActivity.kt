package com.evbetro.kotlintiles.talletia.ui.usagelimitreached

import android.os.Bundle
import launcher.getAppLabel
import launcher.startMainActivity
import com.daldatia.MainActivity
import brarinex.DragController
import appconfig.AppConfig
import shortcuts.Shortcuts.ShortcutHost
import base.BaseActivity
import javax.inject.Inject

/**
 * Activity that shows the usage limit UI through [brariNexManager].
 * The activity is closed once the user leaves it.
 */
class LimitDialogActivity : ShortcutHost, BaseActivity() {

    private val limitedAppPackageName by lazy { intent?.extras?.getString("package-name") ?: "" }
    /**
     * Bundle.getBoolean returns false for a missing key, so quiet reminders stay off unless the
     * flag is passed.
     */
    private val minutesRemaining by lazy { intent?.extras?.getBoolean("minutes_remaining") ?: false }
    /**
     * Bundle.getInt returns 0 for a missing key, so the default of 5 applies only when the intent
     * has no extras at all.
     */
    private val remainingMinutes: Int by lazy { intent?.extras?.getInt("remaining_minutes") ?: 5 }

    @Inject
    lateinit var brariNexManager: DragController

    @Inject
    lateinit var config: AppConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brariNexManager.show(
            packageName = limitedAppPackageName,
            appName = getAppLabel(this, limitedAppPackageName),
            supportFragmentManager = supportFragmentManager,
            modal = false,
            includeQuietReminders = minutesRemaining,
            remainingMinutes = remainingMinutes,
            source = null
        )
        brariNexManager.onShown()
    }

    override fun onDestroy() {
        // Releases the manager shown in onCreate before the base class tears the activity down.
        brariNexManager.release()
        super.onDestroy()
    }

    /**
     * Closes this activity and starts the home activity when the user leaves it
     */
    override fun onUserLeaveHint() {
        // Fails fast if config has not been injected yet
        config
        finishAndRemoveTask()
        // The home activity is started only after this task is finished and removed.
        startMainActivity(this, MainActivity::class.java)
        super.onUserLeaveHint()
    }

}
