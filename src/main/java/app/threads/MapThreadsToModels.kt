/*
 * Turns message threads into ThreadModel objects that carry icons for the messaging apps each
 * thread uses. For every package name a thread lists, the matching installed app is found through
 * AppSyncer and its drawable is fetched from the IconManager. asFlow repeats the whole mapping
 * whenever either the thread list or the icon manager's combined flow emits.
 */
package app.threads

import app.insets.AppDependencies
import app.icon.IconManager
import app.launcher.sync.AppSyncer
import app.model3.ThreadModel
import app.thread.ThreadWithLastMessage
import app.widget.icon.IconSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class MapThreadsToModels(
    val syncApplications: AppSyncer,
    appDependencies: AppDependencies
) {

    val iconManager: IconManager = appDependencies.session

    suspend fun mapAll(list: List<ThreadWithLastMessage>): List<ThreadModel>{
        return list.map { mapToModel(it) }
    }

    fun asFlow(threadsFlow: () -> Flow<List<ThreadWithLastMessage>>): Flow<List<ThreadModel?>> {
        // The icon value is ignored; its emissions only trigger a re-map so that models pick up
        // new icons. combine waits until both flows have emitted at least once.
        return combine(iconManager.combinedFlow, threadsFlow()) { _, threads ->
            mapAll(threads)
        }
    }

    suspend fun extractPlatforms(thread: ThreadWithLastMessage): List<IconSource.DrawableIcon> {
        return arrayListOf<IconSource.DrawableIcon>().also { arr ->
            val pkgNames = thread.messagingServices
            // Package names with no installed app or no drawable are skipped, so the result can be
            // shorter than messagingServices; the order is kept.
            pkgNames.forEach { name ->
                val component = syncApplications.installedApps.find { it.packageName == name } ?: return@forEach
                val icon = iconManager.getDrawable(component) ?: return@forEach

                arr.add(IconSource.DrawableIcon(icon, false))
            }
        }
    }

    suspend fun mapToModel(thread: ThreadWithLastMessage): ThreadModel {
        val platformIcons = extractPlatforms(thread)

        return ThreadModel(thread, platformIcons)
    }

}
