package com.evbetro.kotlintree.ui.conversationssetup

/** The step the Telegram setup sheet shows. */
enum class TelegramSetupState {
    PhoneNumber,
    LoginCode,
    Password,
    LoggedIn,
    Complete,
}
