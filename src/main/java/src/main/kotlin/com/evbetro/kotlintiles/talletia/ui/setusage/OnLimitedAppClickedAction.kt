/*
 * Turns one click on a limited app into a suspendable call. The call sends OpenSetLimitDialog into
 * the view model's channel. The event carries the app's package name and its limit converted with
 * toInt.
 */
package com.evbetro.kotlintiles.talletia.ui.setusage

import app.usage2.LimitedAppViewEntity
import app.usage.UsageLimitEntity

class OnLimitedAppClickedAction(private val model : SetTalleTiaViewModel,
                                private val app: LimitedAppViewEntity) {
    suspend operator fun invoke() {
        // The target channel is unlimited, so this send does not wait for buffer space.
        model.eventChannel.send(
                    SetUsageEvent.OpenSetLimitDialog(
                            usageLimitEntity = UsageLimitEntity(app.packageName,
                                    app.limitAsMinute.toInt()), )
            )
    }
}
