/*
 * Queues the given phone number as a ShowToast effect for the screen.
 */
package com.evbetro.kotlintree.ui.conversationssetup

suspend fun TelegramSetupViewModel.sendPhoneNumberContinuation(phoneNumber: String) {
    effectChannel.send(TelegramSetupEffect.ShowToast(phoneNumber))
}
