/*
 * Supplies the settings screen with a one-line text summary of apps that have usage goals. It maps
 * each list emitted by the store into a string on the IO dispatcher. It also exposes an event flow
 * backed by an unlimited channel. Because it uses receiveAsFlow, each event reaches only one
 * collector.
 */
package com.evbetro.kotlintiles.talletia.ui.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.evbetro.kotlintiles.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import resources.StringResolver
import app.usage.UsageGoalApp
import app.usage.UsageStore

class DigitalWellbeingSettingsViewModel(
  private val application: Application,
  private val usageRepository: UsageStore,
  private val resourcesProvider: StringResolver
) : AndroidViewModel(application) {

  private val eventChannel = Channel<Unit>(Channel.UNLIMITED)

  val eventFlow = eventChannel.receiveAsFlow()

  val summary = usageRepository.observeUsageSummary()
      .toLimitedAppNames()
      .flowOn(Dispatchers.IO)

  // Lists up to four app names, followed by a count of the remaining ones
  private fun Flow<List<UsageGoalApp>>.toLimitedAppNames() = map { usageSummary: List<UsageGoalApp> ->
    when(usageSummary.isNullOrEmpty()) {
      false -> {
        var appSummary: String = usageSummary.take(4).joinToString (separator = ", ", transform = { it.appName })
        // Example with six apps: the first four names are joined with ", ". This value becomes 2,
        // so the plus_more_apps text for 2 is appended. With three apps it becomes -1 and nothing
        // is appended.
        val moreAppsHuman = usageSummary.size - 4
        if (moreAppsHuman > 0) {
          appSummary += resourcesProvider.getText(R.string.plus_more_apps, moreAppsHuman)
        }
        appSummary
      }
      true -> {
        // An empty list gives the no_limits_configured text instead of a blank summary.
        resourcesProvider.getText(R.string.no_limits_configured)
      }
    }
  }

  companion object

}
