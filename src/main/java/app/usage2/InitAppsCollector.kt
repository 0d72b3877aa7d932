/*
 * Keeps the usage-limit screen state in step with two app lists, recombining them whenever the
 * repository's apps flow or the view model's usage flow emits. AppsCombiner builds item info,
 * stores both lists on the view model and passes the limited list on. AppsStateUpdater then writes
 * that list into the state.
 */
package app.usage2

import app.usage.UsageGoalApp
import app.util2.buildItemInfo
import com.evbetro.kotlintiles.talletia.ui.setusage.SetTalleTiaState
import com.evbetro.kotlintiles.talletia.ui.setusage.SetTalleTiaViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

class InitAppsCollector(private val viewModel: SetTalleTiaViewModel) {
  /**
   * Suspends for as long as the combined flow runs, and combine only calls the combiner once both
   * flows have emitted.
   */
  suspend fun collect() {
    viewModel.appRepository.appsFlow()
      .combine(viewModel.usageFlow, transform = AppsCombiner(viewModel)::invoke)
      .collect(AppsStateUpdater(viewModel))
  }

  class AppsCombiner(private val viewModel: SetTalleTiaViewModel) {
    suspend operator fun invoke(
      limitedApps: List<UsageGoalApp>,
      apps: List<UsageGoalApp>,
    ): List<LimitedAppViewEntity> {
      val context = viewModel.application
      this@AppsCombiner.viewModel.limitedApps = limitedApps.map {
        it.buildItemInfo(context = context, limitDuration = it.limitDuration)
      }
      // Every app takes the limit of the limited app with the same package, if there is one.
      this@AppsCombiner.viewModel.apps = apps.map { app ->
        limitedApps.find { it.packageName == app.packageName }?.let {
          // For example, a limited entry with the same package and a 30-minute limit gives this
          // app a 30-minute limit, while an unmatched app gets null.
          app.buildItemInfo(context = context, limitDuration = it.limitDuration)
        } ?: app.buildItemInfo(context = context, limitDuration = null)
      }
      return limitedApps.map { it.buildItemInfo(context = context, limitDuration = it.limitDuration) }
    }
  }

  class AppsStateUpdater(private val viewModel: SetTalleTiaViewModel) : FlowCollector<List<LimitedAppViewEntity>> {
    override suspend fun emit(value: List<LimitedAppViewEntity>) {
      // An empty limited list resets the state rather than keeping the earlier entries.
      if (!value.isNullOrEmpty()) {
        viewModel.state.update {
          val empty = viewModel.state.value
          // Reads the app list that AppsCombiner stored for this emission, so it relies on the
          // combiner running first.
          SetTalleTiaState.update(from = empty, limitedApps = value, apps = viewModel.apps)
        }
      } else viewModel.resetState()
    }
  }
}
