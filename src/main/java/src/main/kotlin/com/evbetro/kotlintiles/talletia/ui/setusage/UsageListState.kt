/*
 * Models the app list's three display modes. Each mode wraps the list it shows. limitedAppsOf
 * reads that list, and filterState and sortedState build new states from it.
 */
package com.evbetro.kotlintiles.talletia.ui.setusage

import app.usage2.LimitedAppViewEntity

sealed class UsageListState {

  data class InitialState(val limitedApps: List<LimitedAppViewEntity>) : UsageListState()
  data class ShowAllEnabledDefault(val limitedApps: List<LimitedAppViewEntity>) : UsageListState()
  data class ShowAllEnabledSortedAlphabetically(val limitedApps: List<LimitedAppViewEntity>) : UsageListState()

}
