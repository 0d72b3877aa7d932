package app.launcher.sync

import android.content.ComponentName
import android.content.Context
import app.apps.ItemGroup
import app.apps.TileItem
import app.components.db.AppComponentEntity
import app.launcher.sync2.LauncherAppManager
import com.evbetro.common.data.databases.apps.AppComponentRepository
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * A helper class for keeping the persisted application list in sync with changes reported by the [LauncherAppManager].
 */
class AppSyncer internal constructor(
    private val launcherAppManager: LauncherAppManager,
    private val tilesRemoveHandler: AppListSink,
    context: Context
) {
    private val appDao = AppComponentRepository[context]
    /**
     * Read by toAppEntries to carry over id, visibility and new-app state. While it is empty, no
     * entry is flagged new.
     */
    var installedApps = emptyList<AppComponentEntity>()

    val changes: Flow<ItemGroup> = launcherAppManager.observeChanges()

    /**
     * Inserts or Removes updates to the persisted installs based on the added/removed lists on [ItemGroup].
     * Removed packages are also passed on to the tiles remove handler.
     *
     * @param change Added or removed applications.
     */
    suspend fun handleChange(change: ItemGroup) {
        // Timber applies this tag to the next log call only.
        Timber.tag("Tiles-Tree")
        Timber.d("Change observed as ${change.items}")
        val apps = change.items
        when (change) {
            is ItemGroup.PrimaryItemGroup -> {
                appDao.appDao.insertAll(apps.toAppEntries())
            }
            is ItemGroup.SecondaryItemGroup -> {
                // Removal is keyed by package and user, not by component, and the same pairs go to
                // the tiles handler.
                val pairs = ArrayList(apps.map { it.packageName to it.userHandle })
                appDao.removePackages(pairs)
                tilesRemoveHandler.submitCounts(pairs)
            }
            else -> Unit
        }
    }

    /**
     * Helper function for converting [TileItem] in [List] into [AppComponentEntity] in [ArrayList],
     * carrying over id, visibility and new-app state from [installedApps].
     *
     * @return the converted entries
     */
    private fun List<TileItem>.toAppEntries(): ArrayList<AppComponentEntity> {
        val entries = ArrayList<AppComponentEntity>(size)

        forEach {
            // A match needs the same package, class name and user.
            val existingEntry = installedApps.find { c ->
                c.packageName == it.packageName && c.componentName.className == it.className && c.userHandle == it.userHandle
            }

            // An empty list is treated as the first sync, so the initial population is not marked
            // new. Otherwise unmatched components are new and matched ones keep their flag.
            val isNew = if (installedApps.isEmpty()) {
                false
            } else {
                existingEntry?.isNewApp ?: true
            }
            // Components not seen before start hidden.
            val tileVisible = existingEntry?.isVisible ?: false

            val entity = AppComponentEntity(
                id = existingEntry?.id,
                userHandle = it.userHandle,
                packageName = it.packageName,
                componentName = ComponentName(it.packageName, it.className),
                label = it.label,
                isVisible = tileVisible,
                isNewApp = isNew
            )
            entries.add(entity)
        }

        return entries
    }

    /**
     * Generates a log of the stored installed applications and the applications reported by the system launcher.
     */
    suspend fun generateLogs(): String = buildString {
        append("Installed applications\n")
        append(installedApps.joinToString("\n"))
        append("\n")
        append("Applications from system launcher\n")
        // A failed load prints an empty section instead of throwing.
        append(launcherAppManager.loadLauncherApps().getOrNull().orEmpty().joinToString("\n"))
        append("\n")
    }
}
