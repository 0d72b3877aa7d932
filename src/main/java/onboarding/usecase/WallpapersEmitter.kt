/*
 * Loads wallpapers through the environment in the repository holder and emits the list once to the
 * given collector. The holder's value must be an AppEnvironment.
 */
package onboarding.usecase

import app.core.AppEnvironment
import app.data.holder.RepositoryHolder
import kotlinx.coroutines.flow.FlowCollector

class WallpapersEmitter(
  private val source: RepositoryHolder,
) {
  suspend operator fun invoke(collector: FlowCollector<Any?>) {
    val env = source.value as AppEnvironment
    val wallpapers = env.appDependencies.wallpaperRepository().getWallpapers(env.context)
    collector.emit(wallpapers)
  }
}
