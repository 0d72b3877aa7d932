/*
 * Watches the repository's icon pack and, for each non-null pack, relays the matching sync states
 * to onIconPackChange. A new pack cancels the previous relay, and a new state cancels any handler
 * that has not finished.
 */
package app.icon

import app.launcher.sync.AppSyncer
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun IconManager.listenIconPackChanges(appSyncer: AppSyncer) {
    repository.getIconPackStateFlow()
        .filterNotNull()
        .transformLatest { iconPack ->
            emitAppsWithIconPack(appSyncer, iconPack)
        }
        .collectLatest { state ->
            onIconPackChange(state)
        }
}
