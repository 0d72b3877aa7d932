/*
 * Enum of three login states; @Keep stops shrinking from removing or renaming it.
 */
package com.evbetro.bllocjavatree.data.clients.telegram

import androidx.annotation.Keep

@Keep
enum class TelegramStatus {
    UNKNOWN,
    LOGGED_IN,
    LOGGED_OUT
}
