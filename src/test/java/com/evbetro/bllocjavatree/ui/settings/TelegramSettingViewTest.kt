/*
 * Logs the Telegram client in through a setup view model when needed, then checks that a setting
 * view newly attached to an activity shows its status switch enabled.
 */
package com.evbetro.bllocjavatree.ui.settings

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.context.ContextHolder
import app.telegram.TelegramClient
import app.telegram2.ChatListRequester
import app.telegram2.FileRequester
import app.telegram2.LoginStateUseCase
import app.telegram2.UserRequester
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupState
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TelegramSettingViewTest {
    /**
     * Polls every 10 ms for up to five seconds, then asserts once more, so a timeout fails the
     * test instead of passing silently.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(condition())
    }

    @Test
    fun theSwitchIsEnabledOnceTelegramIsLoggedIn() {
        val app = RuntimeEnvironment.getApplication()
        val client = TelegramClient.getInstance(app)
        val viewModel = TelegramSetupViewModel(client, UserRequester(client), FileRequester(client),
            ChatListRequester(client), LoginStateUseCase(client), ContextHolder(app))
        // If the client is already logged in, the whole login sequence is skipped.
        if (client.state.state != "USER_LOGGED_IN") {
            // Each input is sent only after the view model shows the state that asks for it: the
            // phone-number hint comes before the number, and LoginCode before the code.
            waitFor { viewModel.uiState.value.userInputHint == "Phone number" }
            client.sendPhoneNumber("+15550100") {}
            waitFor { viewModel.uiState.value.currentState == TelegramSetupState.LoginCode }
            client.sendLoginCode("12345") {}
            waitFor { viewModel.uiState.value.currentState == TelegramSetupState.LoggedIn }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = TelegramSettingView(activity, null)
        activity.setContentView(view)
        // Idling the main looper runs the work the view posted while it was attached, before the
        // switch is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.statusSwitch.isEnabled)
    }
}
