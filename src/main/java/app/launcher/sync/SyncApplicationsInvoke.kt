package app.launcher.sync

import androidx.room.withTransaction
import app.json.JsonUtils2
import kotlinx.coroutines.launch

internal class SyncApplicationsInvoke(
    private val owner: AppSyncer,
) {
    suspend operator fun invoke() {
        JsonUtils2.runUnconfined {
            // Loaded before the coroutines start, so reconciliation compares against stored
            // components.
            owner.fetchedList = owner.repository.getAllComponents()
            launch {
                owner.entityFlow.collect { entities ->
                    handleEntry(
                        owner,
                        entities,
                    )
                }
            }
            // Drops stored components that are no longer present, stores new ones, then forwards the fetched list.
            launch {
                // A failed fetch skips reconciliation entirely.
                owner.fetcher.fetchAll().getOrNull()?.let { list ->
                    logger.tag("Tiles-Tree")
                    logger.d("Fetched initial list of ${list.size} items")
                    // An empty fetch leaves storage untouched and submits nothing.
                    if (list.isNotEmpty()) {
                        val dbApplications = owner.toEntities(list)
                        val storedApplications = owner.fetchedList
                        val newComponentIds = dbApplications.mapNotNull { it.componentId }
                        val componentsToRemove =
                            storedApplications.mapNotNull { it.componentId }.filter { it !in newComponentIds }
                        // Entries without a componentId are new and have not been stored yet, so
                        // only those are inserted.
                        val componentsToAdd = dbApplications.filter { it.componentId == null }
                        val repository = owner.repository
                        // Removal and insertion share one transaction, so they commit together.
                        repository.database.withTransaction {
                            repository.replaceAll(componentsToRemove, componentsToAdd)
                        }
                        owner.sink.submitAppEntries(list)
                    }
                }
            }
            launch {
                owner.repository.componentDao.observeComponents().collect { list ->
                    owner.fetchedList = list
                }
            }
        }
    }
}
