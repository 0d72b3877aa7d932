/*
 * Base activity that wires two theme sources in onCreate. The first is a Boolean setting observed
 * through ThemeChangeObserver. The second is the shared ThemeManager's state flow. Each mode from
 * that flow goes first to the onThemeChanged hook, then to ThemeManager.applyThemeToViews along
 * with the window's root view.
 */
package app.theme

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.insets.InsetsActivity
import app.settings2.AppSettingsRepository
import com.evbetro.common.managers.theme.ThemeManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

abstract class ThemeableActivity : InsetsActivity() {

    lateinit var themeManager: ThemeManager

    private val themeProvider = lazy { AppSettingsRepository(applicationContext) }

    /**
     * distinctUntilChanged keeps repeated equal values from notifying the blur listeners again.
     */
    private val themeLiveData by lazy { themeProvider.value.booleanSetting5.asLiveData().distinctUntilChanged() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager is created once and then reused through the static instance by later
        // activities.
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(applicationContext)
        }
        themeManager = ThemeManager.instance!!
        themeLiveData.observe(this, ThemeChangeObserver())

        val flow = themeManager.themeStateFlow
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, and it restarts each
            // time the activity starts again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { newMode ->
                    onThemeChanged(newMode)
                    val rootView = window.decorView.rootView as ViewGroup
                    ThemeManager.applyThemeToViews(rootView, newMode)
                }
            }
        }
    }

    open fun onThemeChanged(mode: Int) {}
}
