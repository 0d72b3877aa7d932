package com.evbetro.kotlintree.ui.messagingservices

import app.bindings.SwitchItemBinding
import logging.Logger2

// Flips the app's enabled state in the config and mirrors it on the switch
class SwitchStateSync(
    private val view: MessagingServiceSettingView,
    private val binding: SwitchItemBinding,
) {
    /**
     * Reads the stored flag and writes its negation. The switch then gets that same negated value
     * so the config and the UI agree.
     */
    suspend operator fun invoke()  =

        view.configProvider.isAppEnabled(
            view.packageName
        ).apply {
            Logger2.log("SettingItemSwitch isAppEnabled=$this")
        }.let {

            view.configProvider.setAppEnabled(
                view.packageName,
                !it
            )
            binding.switchItem.setSwitchState(!it)
        }
}
