/*
 * Extension functions that derive a new UsageListState from the current one. filterState keeps the
 * current mode but rebuilds the list from its arguments, not from the state's own list.
 * limitedAppsOf reads the list from any mode. sortedState moves to default or alphabetical mode
 * and re-sorts the current list.
 */
package com.evbetro.kotlintiles.talletia.ui.setusage

import app.usage2.LimitedAppViewEntity

fun UsageListState.filterState(
  limitedApps: List<LimitedAppViewEntity>,
  allApps: List<LimitedAppViewEntity>
): UsageListState {
  return when (this) {
    is UsageListState.InitialState -> {
      // Example: with limits of [0, 30, 0] minutes, only the 30-minute app is kept. If every limit
      // is 0, the first five apps are shown instead.
      if (limitedApps.any { app -> app.limitAsMinute > 0 }) {
        UsageListState.InitialState(limitedApps.filter { app -> app.limitAsMinute > 0 })
      } else {
        UsageListState.InitialState(limitedApps.take(5))
      }
    }
    is UsageListState.ShowAllEnabledDefault -> {
      // This branch ignores limitedApps and orders all given apps by usage, highest first.
      val sortedApps = allApps.sortedByDescending { it.usageTimeAsMinute }
      UsageListState.ShowAllEnabledDefault(sortedApps)
    }
    is UsageListState.ShowAllEnabledSortedAlphabetically -> {
      // Uses plain String ordering, which is case-sensitive, so "Zoom" sorts before "apple".
      val sortedApps = allApps.sortedBy { it.name }
      UsageListState.ShowAllEnabledSortedAlphabetically(sortedApps)
    }
  }
}

fun UsageListState.limitedAppsOf(): List<LimitedAppViewEntity> = when(this) {
  is UsageListState.InitialState -> limitedApps
  is UsageListState.ShowAllEnabledDefault -> limitedApps
  is UsageListState.ShowAllEnabledSortedAlphabetically -> limitedApps
}

/**
 * true gives alphabetical mode. false gives default mode, sorted by usage time, highest first.
 */
fun UsageListState.sortedState(sortAlphabetically: Boolean): UsageListState = when (sortAlphabetically) {
  true -> {
    UsageListState.ShowAllEnabledSortedAlphabetically(limitedAppsOf().sortedBy { it.name })
  }
  false -> {
    UsageListState.ShowAllEnabledDefault(limitedAppsOf().sortedByDescending { it.usageTimeAsMinute })
  }
}
