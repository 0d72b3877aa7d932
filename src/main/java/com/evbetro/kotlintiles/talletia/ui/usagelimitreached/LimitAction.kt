/*
 * Commands the limit view model emits to its screen; only the slide-home command carries data,
 * which is the launcher class to open.
 */
package com.evbetro.kotlintiles.talletia.ui.usagelimitreached

sealed class LimitAction {

    object Dismiss : LimitAction()
    object ShowLimit : LimitAction()
    object RemindLater : LimitAction()
    object CloseLimit : LimitAction()
    object ResetTimer : LimitAction()
    object DisableReminders : LimitAction()
    data class SlideDownAndReturnHome(val launcherClass: Class<*>) : LimitAction()

}
