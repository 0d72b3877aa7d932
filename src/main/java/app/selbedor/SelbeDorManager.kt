/*
 * Moves saved messages from a legacy key-value SQLite table into the feed repository once,
 * reporting progress as a Flow of AsyncJob states. performMigrations checks the store's completion
 * flag, reads every row into a map, passes it to migrateAllWidgets, then marks the store migrated.
 * migrateAllWidgets reads a JSON id list, decodes each message it references with Moshi, converts
 * them concurrently through the migrator and inserts the results in order.
 */
package app.selbedor

import android.content.Context
import com.evbetro.root.migrations.model.SelbeDorValue
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import concurrency.awaitAllOrFail
import jobs.AsyncJob
import keys.MigrationKey
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import logging.Logger
import app.migrations3.GenericRatioMigrator
import app.feed.data.FeedItemRepository
import app.migrations2.SelbeDorStore

class SelbeDorManager(
    context: Context,
    private val rootDbHelper: RootDbHelper,
    private val widgetMigrator: GenericRatioMigrator,
    private val storage: SelbeDorStore,
    private val widgetRepository: FeedItemRepository,
    private val moshi: Moshi
) {
    private val hasLegacyDb = context.getDatabasePath("RKStorage") != null

    private suspend fun migrateAllWidgets(messages: HashMap<String, String>) {
        val messageIds = messages["@root:messagesIds"]
        val messagesValue = ArrayList<Pair<MigrationKey, SelbeDorValue>>()
        if (messageIds != null) {
            val messagesIdsList = moshi.adapter<List<String>>(
                Types.newParameterizedType(List::class.java, String::class.java)
            ).fromJson(messageIds)
            messagesIdsList?.forEach {
                val messageValue = messages["@root:message:$it"]
                if (messageValue != null) {
                    val data = moshi.adapter(SelbeDorValue::class.java).fromJson(messageValue)
                    // An entry is kept only if it parses and its type string exactly matches a
                    // MigrationKey name; anything else is silently dropped.
                    val key = MigrationKey.values().firstOrNull { value -> value.name == data?.type }
                    if (data != null && key != null) {
                        messagesValue.add(Pair(key, data))
                    }
                }
            }
        }

        // Every message is migrated concurrently; a single failure fails the whole batch
        val widgets = coroutineScope {
            // The list index goes to the migrator as the item's position, so order follows the
            // stored id list.
            awaitAllOrFail("Migration fail", messagesValue.mapIndexed { index, pair ->
                async { widgetMigrator.migrate(pair.first, pair.second, index) }
            })
        }

        coroutineScope {
            widgets.forEach {
                widgetRepository.insertItem(it)
            }
        }
    }

    fun performMigrations(): Flow<AsyncJob<Boolean>> = flow {
        emit(AsyncJob.Loading())
        val isRootDbMigrated = storage.migrationCompleted.first()
        // A null flag counts as already migrated, since only an explicit false continues.
        if (isRootDbMigrated != false || !hasLegacyDb) {
            emit(AsyncJob.Success(true))
            return@flow
        }

        // Read the legacy key-value table
        val valueMap = HashMap<String, String>()
        try {
            rootDbHelper.readableDatabase.rawQuery("SELECT * FROM catalystLocalStorage", null)
                .use { cursor ->
                    val keyIndex = cursor.getColumnIndex("key")
                    val valueIndex = cursor.getColumnIndex("value")
                    while (cursor.moveToNext()) {
                        val key = cursor.getString(keyIndex)
                        val value = cursor.getString(valueIndex)
                        Logger.d("Root db values $key and $value")
                        // A null key or value throws here and is caught below, so reading stops
                        // with the rows gathered so far.
                        valueMap[key!!] = value!!
                    }
                }
        } catch (e: java.lang.Exception) {
            Logger.e(e)
        }

        // This runs even when the read failed, so an empty or partial map still leads to the store
        // being marked.
        migrateAllWidgets(valueMap)
        // Marking comes after insertion, so a failed migration throws out of the flow before the
        // flag is set.
        storage.updateAndMark()
        emit(AsyncJob.Success(true))
    }
}
