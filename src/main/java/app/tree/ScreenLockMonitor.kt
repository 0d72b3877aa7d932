/*
 * Publishes whether the tree is locked into the shared lockState flow: locked means the lock
 * preference is on and the user has not unlocked since the screen last went off. The receiver
 * registered in init clears the unlocked flag on screen-off and recomputes the flow.
 */
package app.tree

import H.SharedHelpers
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.core.content.ContextCompat
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class ScreenLockMonitor(private val app: Application, private val lockState: MutableStateFlow<Boolean>) {

    private val settings = TreeViewSettings(app)
    /**
     * Other code sets this after an unlock, but the flow only changes once updateLockState is
     * called.
     */
    @JvmField var unlocked = false

    // Locks the tree again once the screen turns off.
    private inner class ScreenOffReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_SCREEN_OFF) {
                unlocked = false
                updateLockState()
            }
        }
    }

    private val screenReceiver = ScreenOffReceiver()
    private var handler: Handler? = null

    init {
        try {
            val screenFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
            handler = SharedHelpers.createReceiverHandler(screenReceiver)
            ContextCompat.registerReceiver(app, screenReceiver, screenFilter, ContextCompat.RECEIVER_EXPORTED)
        } catch (e: Exception) {
            Timber.d(e)
        }
        // Publishes a starting value, so collectors see the lock before any screen event.
        updateLockState()
    }

    fun updateLockState() {
        // For example, preference on and unlocked false gives true, while preference on and
        // unlocked true gives false. The preference defaults to false when it is missing.
        lockState.value =
            settings.preferences.getBoolean("preference_tree_lock_enabled", false) && !unlocked
    }
}
