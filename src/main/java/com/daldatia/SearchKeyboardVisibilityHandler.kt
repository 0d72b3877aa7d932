/*
 * Logs each keyboard visibility change under the keyboard tag and passes it to the view model's
 * _imeVisibility update.
 */
package com.daldatia

import logging.Logger

class SearchKeyboardVisibilityHandler(private val activity: MainActivity) {
  suspend fun emit(isVisible: Boolean) {
    activity.viewModel.run {
      Logger.tag("keyboard-tag")
      Logger.log("onKeyboardVisibilityChanged $isVisible")
      _imeVisibility.update(isVisible)
    }
  }
}
