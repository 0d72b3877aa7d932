/*
 * One-shot Telegram setup events; the only subtype carries toast text.
 */
package com.evbetro.kotlintree.ui.conversationssetup

sealed class TelegramSetupEffect {
  data class ShowToast(val message: String) : TelegramSetupEffect()
}
