/*
 * Defines the one-off events that the usage-limit view model and its actions send to the screen.
 */
package com.evbetro.kotlintiles.talletia.ui.setusage

import app.usage.UsageLimitEntity

sealed class SetUsageEvent {

  object DismissEvent : SetUsageEvent()
  data class OpenSetLimitDialog(val usageLimitEntity: UsageLimitEntity) : SetUsageEvent()
  object CloseDialogEvent : SetUsageEvent()

}
