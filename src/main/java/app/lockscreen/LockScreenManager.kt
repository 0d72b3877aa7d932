/*
 * Mirrors the screen power broadcasts into a boolean StateFlow exposed through ScreenStateSource,
 * and adds one to a stored unlock counter each time the user gets past the keyguard. Everything
 * happens in the constructor: one receiver is built, given to SharedHelpers, and registered for
 * all three actions on the supplied context. After that, only the receiver writes the flow, so
 * consumers just observe screenOffState.
 */
package app.lockscreen

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.bindings2.getAppComponent
import gesture.longpress.SharedHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Tracks whether the screen is off, based on the `ACTION_SCREEN_OFF` and
 * `ACTION_SCREEN_ON` broadcasts, and counts unlocks on `ACTION_USER_PRESENT`.
 *
 * The state starts as "screen on" until the first broadcast arrives.
 */

private const val WRONG_CONSTANT = "WrongConstant"
@SuppressLint(WRONG_CONSTANT)
class LockScreenManager(
    context: Context,
) : ScreenStateSource {

    /**
     * Writable backing flow. Only the receiver below changes it, and it is published read-only
     * through screenOffState.
     */
    private val isScreenOff = MutableStateFlow(false)
    override val screenOffState: StateFlow<Boolean> = isScreenOff

    init {
        // This local factory shadows the BroadcastReceiver class name, so a plain lambda can serve
        // as onReceive.
        fun BroadcastReceiver(block: (context: Context, intent: Intent) -> Unit) =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) = block(context, intent)
            }

        val screenUnlockedAndPresentAckReceiver = BroadcastReceiver { context, intent ->
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    isScreenOff.value = true
                }

                Intent.ACTION_SCREEN_ON -> isScreenOff.value = false
                // A user-present event leaves the screen flag alone and only updates the unlock
                // count.
                Intent.ACTION_USER_PRESENT -> {
                    val appComponent = getAppComponent(context)
                    // The counter work runs in the application-wide scope on IO, because the
                    // preferences access suspends and onReceive cannot.
                    appComponent.applicationScope().launch(Dispatchers.IO) {
                        val repository = getAppComponent(context).preferencesRepository()
                        // Reads the current stored count once, then writes it back plus one; for
                        // example, a stored 4 becomes 5.
                        val numOfUnlocks = repository.numOfUnlocksFlow.first()
                        repository.setNumOfUnlocks(numOfUnlocks + 1)
                    }
                }
            }
        }

        // A single filter lists exactly the three actions that the when above handles, so any
        // other action is ignored.
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON).also {
            it.addAction(Intent.ACTION_SCREEN_OFF)
            it.addAction(Intent.ACTION_USER_PRESENT)
        }

        SharedHelpers.createReceiverHandler(receiver = screenUnlockedAndPresentAckReceiver)
        // Registered as exported with the constructor's context.
        ContextCompat.registerReceiver(
            context,
            screenUnlockedAndPresentAckReceiver,
            filter,
            ContextCompat.RECEIVER_EXPORTED,
        )
    }
}
