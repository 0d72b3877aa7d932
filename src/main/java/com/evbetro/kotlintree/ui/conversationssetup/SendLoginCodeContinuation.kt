/*
 * Queues the given login code as a ShowToast effect for the screen.
 */
package com.evbetro.kotlintree.ui.conversationssetup

suspend fun TelegramSetupViewModel.sendLoginCodeContinuation(loginCode: String) {
    effectChannel.send(TelegramSetupEffect.ShowToast(loginCode))
}
