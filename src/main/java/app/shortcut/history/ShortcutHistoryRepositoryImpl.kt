/*
 * Stores recently used app shortcuts in a Room database and exposes them as a flow of
 * AppShortcutId values. Inserts, trims and deletes go through one DAO, and that DAO's observed
 * query feeds historyFlow, which converts each emitted list of rows. No user handle is stored, so
 * every converted id gets the current process user's handle hash.
 */
package app.shortcut.history

import android.content.Context
import android.os.Process

import androidx.room.Room

import com.evbetro.kotlintiles.data.search.shortcuthistory.ShortcutHistoryDb

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

import app.shortcuts.AppShortcutId
import app.shortcuts.ShortcutRepository

class ShortcutHistoryRepositoryImpl(context: Context) : ShortcutRepository {

    /**
     * Each repository instance builds its own database object for this file name, so creating
     * several instances opens it more than once.
     */
    private val dao = Room.databaseBuilder(
            context,
            ShortcutHistoryDb::class.java,
            "app_shortcut_history"
        ).build().shortcutHistoryDao()

    override val historyFlow: Flow<List<AppShortcutId>> =
        ShortcutHistoryFlow(
            dao.observeRecent(),
            this
        ).flowOn(Dispatchers.IO)

    class ShortcutHistoryFlow(
        private val upstream: Flow<List<ShortcutHistoryEntity>>,
        private val repo: ShortcutHistoryRepositoryImpl
    ) : Flow<List<AppShortcutId>> {
        override suspend fun collect(collector: FlowCollector<List<AppShortcutId>>) =
            upstream.collect(object : FlowCollector<List<ShortcutHistoryEntity>> {

                // Runs once for each list the query emits and maps rows in the order given, so
                // collectors see the history in the query's order.
                override suspend fun emit(value: List<ShortcutHistoryEntity>) =
                    collector.emit(value.map {
                        AppShortcutId(
                            it.shortcutId,
                            it.packageName,
                            Process.myUserHandle().hashCode()
                        )
                    })
            })
    }

    override suspend fun addRecentShortcut(shortcut: AppShortcutId) {
        dao.insert(
            ShortcutHistoryEntity(
                shortcutId = shortcut.shortcutId,
                packageName = shortcut.packageName
            )
        )
        // Trim runs only after the insert, so whatever it removes is decided with the new row
        // already present.
        dao.trim()
    }

    override suspend fun removeShortcut(shortcut: AppShortcutId) {
        // Matches by shortcut id and package only, so the user handle in the AppShortcutId plays
        // no part in the delete.
        dao.delete(shortcut.shortcutId, shortcut.packageName)
    }
}
