/*
 * Ties the Telegram client connection to the process lifecycle. It connects once when the process
 * lifecycle is created and closes the client each time the app stops. Both choices depend on the
 * client's current status, and UNKNOWN triggers both.
 */
package com.daldatia.app

import timber.log.Timber
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.telegram.TelegramClient
import com.evbetro.bllocjavatree.data.clients.telegram.TelegramStatus

class TelegramObserver(app: Application) : DefaultLifecycleObserver {

    val telegramClient: TelegramClient

    init {
        telegramClient = TelegramClient.getInstance(app)
    }

    override fun onCreate(owner: LifecycleOwner) {
        val status = telegramClient.telegramStatus
        val logger = Timber.Forest
        // Timber's tag applies only to the next log call on this thread, so it is set again before
        // each message.
        logger.tag("TelegramObserver")
        logger.v("onCreate telegramStatus=$status")

        when(status) {
            // A LOGGED_OUT client is not connected at start; any status other than UNKNOWN or
            // LOGGED_IN leaves it as it is.
            TelegramStatus.UNKNOWN, TelegramStatus.LOGGED_IN -> telegramClient.connect2()
            else -> {}
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val status = telegramClient.telegramStatus
        val logger = Timber.Forest
        logger.tag("TelegramObserver")
        logger.v("onStop telegramStatus=$status")
        when(status) {
            // A LOGGED_IN client is left open when the app goes to the background.
            TelegramStatus.UNKNOWN, TelegramStatus.LOGGED_OUT -> telegramClient.close2()
            else -> {}
        }
    }
}
