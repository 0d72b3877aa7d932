/*
 * Shows Telegram as a switch row whose on/off state follows the Telegram client's authorization
 * state rather than a config flag. The icon and text are fixed, and the tap action is supplied
 * from outside through setAction.
 */
package com.evbetro.kotlintree.ui.messagingservices

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import auth.state.AuthorizationState
import auth.state.TelegramClient
import com.evbetro.kotlintree.R
import dagger.hilt.android.AndroidEntryPoint
import app.bindings.SwitchItemBinding
import flows.collectEach
import javax.inject.Inject
import kotlinx.coroutines.launch
import locale.titleCaseChar
import app.onboarding.TelegramServiceSettingViewBase
import scope.viewScope

@AndroidEntryPoint
class TelegramServiceSettingView(context: Context, attrs: AttributeSet?) :
    TelegramServiceSettingViewBase(context, attrs) {


    @Inject
    lateinit var telegramClient: TelegramClient


    private val binding: SwitchItemBinding

    init {
        binding = SwitchItemBinding.inflate(LayoutInflater.from(context), this)

        // The switch is on only while the state equals AuthorizationStateReady; each later
        // emission resets it without animation.
        viewScope().launch {
            telegramClient.authorizationState().collectEach {
                binding.switchItem.setSwitchStateNoAnimation(it == AuthorizationState.AuthorizationStateReady)
            }
        }

        binding.switchItem.apply {

            val app = "Telegram".replaceFirstChar { it.titleCaseChar() }

            setIcon(R.drawable.ic_telegram)
            setText(app)
        }

    }

    /**
     * Forwards the action to the switch item; init never sets one, so taps do nothing until this
     * is called.
     */
    fun setAction(action: Runnable) {

        binding.switchItem.setAction(action)
    }


}
