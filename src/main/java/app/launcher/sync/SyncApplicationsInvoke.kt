package app.launcher.sync

import androidx.room.withTransaction
import app.components.db.replaceAllApplicationsContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SyncApplicationsInvoke(
    private val owner: AppSyncer,
) {
    /**
     * Launches three coroutines inside coroutineScope, so this returns only when all three
     * launched jobs complete.
     */
    suspend operator fun invoke() {
        coroutineScope {
            // Read before any launch so the initial diff below compares against the components
            // already stored.
            owner.installedApps = owner.appDao.getAllComponents()
            launch {
                // Each emission from changes is handed to handleChange in order of arrival.
                owner.changes.collect { entities ->
                    owner.handleChange(
                        entities,
                    )
                }
            }
            // Drops stored components that are no longer present, stores new ones, then forwards the fetched list.
            launch {
                // A failed load yields null through getOrNull, which skips the whole initial sync.
                owner.launcherAppManager.loadLauncherApps().getOrNull()?.let { list ->
                    Timber.tag("Tiles-Tree")
                    Timber.d("Fetched initial list of ${list.size} items")
                    if (list.isNotEmpty()) {
                        val dbApplications = with(owner) { list.toAppEntries() }
                        val storedApplications = owner.installedApps
                        val newComponentIds = dbApplications.mapNotNull { it.componentId }
                        val componentsToRemove =
                            storedApplications.mapNotNull { it.componentId }.filter { it !in newComponentIds }
                        // Entries without a componentId count as new.
                        val componentsToAdd = dbApplications.filter { it.componentId == null }
                        val repository = owner.appDao
                        // Removals and inserts run in one transaction, so both apply together.
                        repository.database.withTransaction {
                            repository.replaceAllApplicationsContinuation(ArrayList(componentsToRemove), ArrayList(componentsToAdd))
                        }
                        // Runs only after the transaction finishes.
                        owner.tilesRemoveHandler.submitAppEntries(list)
                    }
                }
            }
            launch {
                // Each emitted component list replaces installedApps.
                owner.appDao.componentDao.observeComponents().collect { list ->
                    owner.installedApps = list
                }
            }
        }
    }
}
