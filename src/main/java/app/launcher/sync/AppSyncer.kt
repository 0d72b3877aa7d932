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
    internal val launcherAppManager: LauncherAppManager,
    internal val tilesRemoveHandler: AppListSink,
    context: Context
) {
    internal val appDao = AppComponentRepository.getInstance(context)
    /**
     * Read by toAppEntries to carry over id, visibility and new-app state. While it is empty, no
     * entry is flagged new.
     */
    var installedApps = emptyList<AppComponentEntity>()

    val changes: Flow<ItemGroup> = launcherAppManager.observeChanges()

    /**
     * Stores the installed applications, then follows their changes until the caller is cancelled.
     */
    suspend fun sync() = SyncApplicationsInvoke(this)()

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
                appDao.componentDao.insertAll(apps.toAppEntries())
            }
            is ItemGroup.SecondaryItemGroup -> {
                // Removal is keyed by package and user, not by component, and the same pairs go to
                // the tiles handler.
                val pairs = ArrayList<Pair<String?, Int?>>(apps.map { it.packageName to it.userHandle })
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
    internal fun List<TileItem>.toAppEntries(): ArrayList<AppComponentEntity> {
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
                existingEntry?.isNew ?: true
            }
            // Components not seen before start shown.
            val hidden = existingEntry?.hidden ?: false

            val entity = AppComponentEntity(
                componentId = existingEntry?.componentId,
                userHandle = it.userHandle,
                packageName = it.packageName,
                componentName = ComponentName(it.packageName, it.className),
                label = it.label,
                hidden = hidden,
                isNew = isNew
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
